/*
 * Gson reads a verify-coupon reply into this model, with every result field inside the top-level
 * "response" object.
 */
package lk.genie.poss.data.model.coupon

import com.google.gson.annotations.SerializedName

data class VerifyCouponResponse(
    @SerializedName("response")
    val response: Response
) {
    /**
     * Same keys and types as the redeem reply's Response, ending in a couponInfo object.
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
