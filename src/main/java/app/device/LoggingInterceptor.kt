package app.device

import app.util2.PortalLog
import okhttp3.Interceptor
import okhttp3.Response

/** Logs each request of the rules client with its reply code and time. */
class LoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.currentTimeMillis()
        val response = chain.proceed(request)
        PortalLog.debug("LoggingInterceptor", "${request.method} ${request.url.encodedPath} -> ${response.code} in ${System.currentTimeMillis() - start} ms")
        return response
    }
}
