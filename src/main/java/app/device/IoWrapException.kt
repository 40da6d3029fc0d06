/*
 * An IOException subtype that carries a message and an underlying cause.
 */
package app.device

import java.io.IOException

class IoWrapException(message: String?, cause: Throwable?) : IOException(message, cause)
