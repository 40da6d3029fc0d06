package app.device

import app.util2.PortalLog
import gc.l_2
import gc.w_2
import gc.z_2
import java.util.concurrent.TimeUnit
import wc.u_2
import xc.h_2
import yc.a_2

object ServiceFactory {

    /**
     * Each call builds a new client with its own RetryInterceptor(3), so one request can be sent
     * up to four times.
     */
    fun createHttpClient(header: w_2): z_2 = z_2.a_2()
        .a(header)
        .d(listOf(l_2.i, l_2.j, l_2.k))
        .c(5, TimeUnit.SECONDS)
        .J(5, TimeUnit.SECONDS)
        .K(5, TimeUnit.SECONDS)
        .a(RetryInterceptor(3))
        .apply {
            // The logging interceptor is added only when PortalLog is enabled at the moment the
            // client is built.
            if (PortalLog.isEnabled()) {
                a(LoggingInterceptor())
            }
        }
        .b()

    fun createRetrofit(baseUrl: String, header: w_2): u_2 = u_2.b_2()
        .d(baseUrl)
        .g(createHttpClient(header))
        .b(a_2.f())
        .a(h_2.d())
        .build()
}
