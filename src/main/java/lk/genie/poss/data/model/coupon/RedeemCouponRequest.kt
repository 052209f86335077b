/*
 * Gson models the redeem-coupon body, and the outer wrapper puts every field under one JSON key,
 * so the wire shape is {"request": {...}}.
 */
package lk.genie.poss.data.model.coupon

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class RedeemCouponRequest(
    @SerializedName("request")
    val request: Request
) {
    /**
     * Each JSON key matches its property name. transactionAmount is the only nullable field, and
     * Gson leaves a null value out of the output unless serializeNulls is set.
     */
    data class Request(
        @SerializedName("userId")
        val userId: Int,
        @SerializedName("reservedCustomerId")
        val reservedCustomerId: Int,
        @SerializedName("couponId")
        val couponId: Int,
        @SerializedName("couponCode")
        val couponCode: String,
        @SerializedName("merchantId")
        val merchantId: Int,
        @SerializedName("outletId")
        val outletId: Int,
        @SerializedName("redeemMethod")
        val redeemMethod: String,
        @SerializedName("transactionAmount")
        val transactionAmount: BigDecimal?,
        @SerializedName("transactionReference")
        val transactionReference: String,
        @SerializedName("counterId")
        val counterId: Int
    )
}
