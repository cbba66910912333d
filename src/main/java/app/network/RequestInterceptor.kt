package app.network

import okhttp3.Interceptor
import okhttp3.Response

/** Asks the API server for JSON, the only body the app reads. */
class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build())
}
