/*
 * Gson reads a redeem-coupon reply into this model, with every result field inside the top-level
 * "response" object.
 */
package lk.genie.poss.data.model.coupon

import com.google.gson.annotations.SerializedName

data class RedeemCouponResponse(
    @SerializedName("response")
    val response: Response
) {
    /**
     * Both message and responseMessage are kept because they are read from separate JSON keys.
     */
    data class Response(
        @SerializedName("responseCode")
        val responseCode: String,
        @SerializedName("message")
        val message: String,
        @SerializedName("responseMessage")
        val responseMessage: String,
        @SerializedName("status")
        val status: String,
        @SerializedName("couponInfo")
        val couponInfo: CouponInfo
    )
}
