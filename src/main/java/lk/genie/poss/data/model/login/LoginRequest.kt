/*
 * Defines the login request body that Gson turns into JSON, with every credential and device field
 * nested under a single "request" object.
 */
package lk.genie.poss.data.model.login

import com.google.gson.annotations.SerializedName

data class LoginRequest(
    @SerializedName("request")
    val request: Request
) {
    /**
     * Every field, isProvisioned included, is sent as a JSON string.
     */
    data class Request(
        @SerializedName("username")
        val username: String,
        @SerializedName("password")
        val password: String,
        @SerializedName("deviceType")
        val deviceType: String,
        @SerializedName("registrationToken")
        val registrationToken: String,
        @SerializedName("deviceId")
        val deviceId: String,
        @SerializedName("counterReference")
        val counterReference: String,
        @SerializedName("isProvisioned")
        val isProvisioned: String
    )
}
