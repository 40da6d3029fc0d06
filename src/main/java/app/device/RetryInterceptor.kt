package app.device

import gc.d0_2
import gc.w_2

/**
 * Resends the same request while the check on the response fails, so a request is sent at most
 * maxRetries + 1 times.
 */
class RetryInterceptor(private val maxRetries: Int) : w_2 {

    override fun a(chain: w_2.a_2): d0_2 {
        val request = chain.a()
        var response = chain.b(request)
        var retryCount = 0
        while (!response.Q() && retryCount < maxRetries) {
            retryCount++
            response.close()
            response = chain.b(request)
        }
        return response
    }
}
