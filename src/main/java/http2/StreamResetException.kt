/*
 * IOException raised for a reset stream; carries the ErrorCode for callers.
 */
package http2

import java.io.IOException

class StreamResetException(@JvmField val errorCode: ErrorCode) : IOException("stream was reset: $errorCode")
