package lk.genie.poss.data.api

import lk.genie.poss.data.util.Utils
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Used before login: sends the Basic token as Authorization, unless the call already sets one.
 */
class BasicAuthenticationInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header("Authorization") != null) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("Authorization", Utils.getBasicToken()).build())
    }
}
