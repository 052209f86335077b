/*
 * Gson models the JSON body that asks for the details of one coupon transaction, with the user,
 * counter and transaction ids nested under a "request" key.
 */
package lk.genie.poss.data.model.settings

import com.google.gson.annotations.SerializedName

data class CouponDetailRequest(
    @SerializedName(value = "request")
    val request: Request
) {
    data class Request(
        @SerializedName(value = "userId")
        val userId: Int,
        @SerializedName(value = "counterId")
        val counterId: Int,
        @SerializedName(value = "couponTransactionId")
        val couponTransactionId: Int
    )
}
