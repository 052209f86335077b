/*
 * Holds one coupon's details as parsed by Gson, together with fields for the bill it is applied
 * to. Most amounts and flags stay as text exactly as received, while the amount to pay and the
 * discounted amount are BigDecimal.
 */
package lk.genie.poss.data.model.coupon

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Each annotated property reads the JSON key named in its annotation; the last six have none, so
 * Gson matches them by property name. Gson can build the object without this constructor, so a
 * missing key can leave a non-null property null. Equality and copy() cover every property,
 * including the mutable ones.
 */
data class CouponInfo (
    @SerializedName("couponId")
    val couponId: Int,
    @SerializedName("couponName")
    val couponName: String,
    @SerializedName("couponValueType")
    val couponValueType: String,
    @SerializedName("expiryDate")
    val expiryDate: String,
    @SerializedName("reservedCustomerFirstName")
    val reservedCustomerFirstName: String,
    @SerializedName("couponImage")
    val couponImage: String,
    @SerializedName("couponDescription")
    val couponDescription: String,
    @SerializedName("reservedCustomerId")
    val reservedCustomerId: Int,
    @SerializedName("isRedemptionConfirmRequired")
    val isRedemptionConfirmRequired: String,
    @SerializedName("couponTransactionId")
    val couponTransactionId: Int,
    @SerializedName("couponCurrency")
    val couponCurrency: String,
    @SerializedName("couponDiscountValue")
    val couponDiscountValue: String,
    @SerializedName("discountValueType")
    val discountValueType: String,
    @SerializedName("maxCouponDiscountValue")
    val maxCouponDiscountValue: String,
    @SerializedName("couponPackId")
    val couponPackId: String,
    @SerializedName("minimumSpendAmount")
    val minimumSpendAmount: String,
    @SerializedName("merchantName")
    val merchantName: String,
    @SerializedName("discountValue")
    val discountValue: String,
    @SerializedName("transactionReference")
    val transactionReference: String,
    @SerializedName("couponValue")
    var couponValue: String,
    @SerializedName("extCouponTransactionReference")
    val extCouponTransactionReference: String,
    var couponCode: String,
    var couponQrType: String,
    var billAmount: String,
    var reference: String,
    var amountToBePaid: BigDecimal,
    var discountedAmount: BigDecimal
)
