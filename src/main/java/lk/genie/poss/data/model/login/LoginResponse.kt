/*
 * Maps the login reply Gson parses from JSON: everything sits under a "response" key, holding the
 * token, status texts and nested counter, outlet, merchant and user objects.
 */
package lk.genie.poss.data.model.login

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("response")
    val response: Response
) {
    /**
     * Codes and sessionTimeOutDuration are strings, so any numeric use of them needs a conversion.
     */
    data class Response(
        @SerializedName("responseCode")
        val responseCode: String,
        @SerializedName("jwtToken")
        val jwtToken: String,
        @SerializedName("message")
        val message: String,
        @SerializedName("responseMessage")
        val responseMessage: String,
        @SerializedName("status")
        val status: String,
        @SerializedName("outletCounter")
        val outletCounter: OutletCounter,
        @SerializedName("outlet")
        val outlet: Outlet,
        @SerializedName("merchant")
        val merchant: Merchant,
        @SerializedName("user")
        val user: User,
        @SerializedName("sessionTimeOutDuration")
        val sessionTimeOutDuration: String
    )
}
