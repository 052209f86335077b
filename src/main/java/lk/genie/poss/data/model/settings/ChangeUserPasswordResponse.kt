/*
 * Gson reads the password change reply from its "response" object into four strings, matching them
 * by key, so the JSON's field order does not matter.
 */
package lk.genie.poss.data.model.settings

import com.google.gson.annotations.SerializedName

data class ChangeUserPasswordResponse(
    @SerializedName("response")
    val response: Response
) {
    data class Response(
        @SerializedName("responseCode")
        val responseCode: String,
        @SerializedName("message")
        val message: String,
        @SerializedName("responseMessage")
        val responseMessage: String,
        @SerializedName("status")
        val status: String
    )
}
