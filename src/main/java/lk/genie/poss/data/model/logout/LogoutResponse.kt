/*
 * Gson reads the logout reply from JSON, where every field sits inside one "response" object
 * holding four string values.
 */
package lk.genie.poss.data.model.logout

import com.google.gson.annotations.SerializedName

data class LogoutResponse(
    @SerializedName("response")
    val response: Response
) {
    data class Response(
        @SerializedName("responseCode")
        val responseCode: String,
        @SerializedName("status")
        val status: String,
        @SerializedName("message")
        val message: String,
        @SerializedName("responseMessage")
        val responseMessage: String
    )
}
