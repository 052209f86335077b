/*
 * Gson maps the reply to a coupon detail lookup, whose fields sit under a "response" key.
 */
package lk.genie.poss.data.model.settings

import com.google.gson.annotations.SerializedName

data class CouponDetailResponse(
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
        @SerializedName(value = "couponPosHistoryDetails")
        val couponPosHistoryDetails: CouponDetail
    )
}
