/*
 * Re-sends a request whose response is not 2xx, up to maxRetries extra times, so a value of 3
 * allows at most four calls. Exceptions from proceed are not retried.
 */
package app.device

import okhttp3.Interceptor
import okhttp3.Response

class RetryInterceptor(private val maxRetries: Int) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response = chain.proceed(request)
        var retryCount = 0
        while (!response.isSuccessful && retryCount < maxRetries) {
            retryCount++
            response.close()
            response = chain.proceed(request)
        }
        return response
    }
}
