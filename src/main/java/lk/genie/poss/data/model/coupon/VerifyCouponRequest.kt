/*
 * Gson models the verify-coupon body, which nests the qrCode and the user, counter, merchant and
 * outlet ids under one "request" key.
 */
package lk.genie.poss.data.model.coupon

import com.google.gson.annotations.SerializedName

data class VerifyCouponRequest(
    @SerializedName("request")
    val request: Request
) {
    data class Request(
        @SerializedName("userId")
        val userId: Int,
        @SerializedName("counterId")
        val counterId: Int,
        @SerializedName("qrCode")
        val qrCode: String,
        @SerializedName("merchantId")
        val merchantId: Int,
        @SerializedName("outletId")
        val outletId: Int
    )
}
