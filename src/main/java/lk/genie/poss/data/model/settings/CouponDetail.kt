/*
 * Gson maps one flat JSON coupon record, binding each property to the key named in its annotation.
 */
package lk.genie.poss.data.model.settings

import com.google.gson.annotations.SerializedName

data class CouponDetail(
    @SerializedName("couponImage")
    val couponImage: String,
    @SerializedName("date")
    val date: String,
    @SerializedName("couponTransactionId")
    val couponTransactionId: Int,
    @SerializedName("couponType")
    val couponType: String,
    @SerializedName("couponValueType")
    val couponValueType: String,
    @SerializedName("customerPhone")
    val customerPhone: String,
    @SerializedName("couponPackName")
    val couponPackName: String,
    @SerializedName("couponCode")
    val couponCode: String
)
