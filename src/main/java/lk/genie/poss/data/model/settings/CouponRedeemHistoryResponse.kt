/*
 * Gson maps the paged coupon redeem history reply, nested under a "response" key.
 */
package lk.genie.poss.data.model.settings

import com.google.gson.annotations.SerializedName

data class CouponRedeemHistoryResponse(
    @SerializedName(value = "response")
    val response: Response
) {
    data class Response(
        @SerializedName(value = "responseCode")
        val responseCode: String,
        @SerializedName(value = "message")
        val message: String,
        @SerializedName(value = "responseMessage")
        val responseMessage: String,
        @SerializedName(value = "status")
        val status: String,
        @SerializedName(value = "couponCount")
        val couponCount: Int,
        @SerializedName(value = "couponPosHistoryList")
        val couponPosHistoryList: List<RedeemedCoupon>
    )
}
