/*
 * Gson writes a password change as one "request" object that carries the current password, the new
 * password typed twice, and non-null user and counter ids.
 */
package lk.genie.poss.data.model.settings

import com.google.gson.annotations.SerializedName

data class ChangeUserPasswordRequest(
    @SerializedName("request")
    val request: Request
) {
    data class Request(
        @SerializedName("currentPassword")
        val currentPassword: String,
        @SerializedName("newPassword")
        val newPassword: String,
        @SerializedName("confirmPassword")
        val confirmPassword: String,
        @SerializedName("userId")
        val userId: Int,
        @SerializedName("counterId")
        val counterId: Int
    )
}
