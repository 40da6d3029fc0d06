/*
 * Forwards authorization results to RensaLiaImpl: success calls onCommonSuccess; failure reports
 * kErrorAuthorizeFail whatever errorCode arrives, then calls onFail.
 */
package app.rensalia.client

import app.rensalia.auth.Callback
import app.rensalia.error.ErrorCode

internal class AuthCallback(private val impl: RensaLiaImpl) : Callback {
    override fun onSuccess() {
        impl.onCommonSuccess()
    }

    override fun onFail(errorCode: Int) {
        impl.onCommonFailure(ErrorCode.kErrorAuthorizeFail.code)
        impl.onFail()
    }
}
