package lk.genie.poss.data.api

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Used while a session is stored: sends its token as Session-Token, unless the call already sets one.
 */
class AuthenticationInterceptor(private val bearerToken: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header("Session-Token") != null) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("Session-Token", bearerToken).build())
    }
}
