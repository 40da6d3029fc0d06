/*
 * Builds OkHttp clients and Retrofit instances set up for RxJava3 call adapters and Gson bodies.
 * Each createRetrofit call builds a new client.
 */
package app.device

import app.util2.PortalLog
import okhttp3.ConnectionSpec
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ServiceFactory {

    /**
     * Interceptors run in the order they are added: the caller's header interceptor first, then
     * retries, then logging, so each retry attempt passes through logging. All three timeouts are
     * 5 seconds, and cleartext connections are allowed alongside TLS.
     */
    fun createHttpClient(header: Interceptor): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(header)
        .connectionSpecs(listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT))
        .connectTimeout(5, TimeUnit.SECONDS)
        .readTimeout(5, TimeUnit.SECONDS)
        .writeTimeout(5, TimeUnit.SECONDS)
        .addInterceptor(RetryInterceptor(3))
        .apply {
            if (PortalLog.isEnabled()) {
                addInterceptor(LoggingInterceptor())
            }
        }
        .build()

    /**
     * Retrofit throws IllegalArgumentException when the baseUrl path does not end in "/".
     */
    fun createRetrofit(baseUrl: String, header: Interceptor): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(createHttpClient(header))
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}
