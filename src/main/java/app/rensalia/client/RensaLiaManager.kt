/*
 * Declares the client operations: binding, callback removal, readiness and support checks,
 * permission checks, code queries and unit invocation. holderInstance hands out one shared
 * RensaLiaImpl, built on first read.
 */
package app.rensalia.client

import android.content.Context
import android.os.RemoteException
import com.oplus.aiunit.core.callback.b_2
import com.oplus.aiunit.core.callback.c_2
import com.oplus.aiunit.core.d_2
import com.oplus.aiunit.core.e_2

interface RensaLiaManager {
   fun bindService(context: Context, callback: b_2, config: com.oplus.aiunit.core.data.b_2)

    fun unregisterCallback(callback: b_2)

    fun isReady(): Boolean

    fun isSupported(unitName: String): Boolean

    fun isEnabled(unitName: String): Boolean

    fun checkPermission(
        permission: String?,
        listener: c_2?
    ): Boolean

    fun queryCode(
        unitName: String,
        method: String
    ): Int

    @Throws(RemoteException::class)
    fun invokeUnit(
        suit: e_2, extra: String?
    ): Int

    @Throws(RemoteException::class)
    fun invokeWithCallback(
        suit: d_2,
        extra: String?,
        onResult: c_2
    ): Int

    companion object {
        /**
         * SYNCHRONIZED lazy builds exactly one RensaLiaImpl, even on concurrent first access.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RensaLiaImpl() }

        @JvmStatic
        val holderInstance: RensaLiaManager
            /**
             * 通过单例模型获取。
             */
            get() = lazyInstance.value
    }
}
