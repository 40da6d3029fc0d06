/*
 * Predicate over weak references: true when the referent has been collected or is the very c_2
 * given, compared by identity.
 */
package app.rensalia.client

import com.oplus.aiunit.core.callback.c_2
import java.lang.ref.WeakReference

internal class ListenerRefFilter(private val listener: c_2?) :
    (WeakReference<c_2?>) -> kotlin.Boolean {
    override fun invoke(ref: WeakReference<c_2?>): kotlin.Boolean {
        val current = ref.get()
        return current == null || current === this.listener
    }
}
