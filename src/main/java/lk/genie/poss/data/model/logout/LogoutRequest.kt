/*
 * Gson writes the logout body under "request" and by default drops a null userId or deviceId.
 */
package lk.genie.poss.data.model.logout

import com.google.gson.annotations.SerializedName

data class LogoutRequest(
    @SerializedName("request")
    val request: Request
) {
    data class Request(
        @SerializedName("userId")
        val userId: Int?,
        @SerializedName("deviceId")
        val deviceId: String?
    )
}
