/*
 * Gson models a paged query for coupon redeem history, nested under a "request" key.
 */
package lk.genie.poss.data.model.settings

import com.google.gson.annotations.SerializedName

data class CouponRedeemHistoryRequest(
    @SerializedName(value = "request")
    val request: Request
) {
    data class Request(
        @SerializedName(value = "userId")
        val userId: Int,
        @SerializedName(value = "counterId")
        val counterId: Int,
        @SerializedName(value = "startDate")
        val startDate: String?,
        @SerializedName(value = "endDate")
        val endDate: String?,
        @SerializedName(value = "pageStart")
        var pageStart: String,
        @SerializedName(value = "pageEnd")
        var pageEnd: String,
        @SerializedName("transactionReference")
        var transactionReference : String?
    )
}
