/*
 * Predicate over weak references: true when the referent has been collected or is the very b_2
 * given, compared by identity.
 */
package app.rensalia.client

import com.oplus.aiunit.core.callback.b_2
import java.lang.ref.WeakReference

internal class CallbackRefFilter(private val callback: b_2?) :
    (WeakReference<b_2?>) -> kotlin.Boolean {
    override fun invoke(ref: WeakReference<b_2?>): kotlin.Boolean {
        val current = ref.get()
        return current == null || current === this.callback
    }
}
