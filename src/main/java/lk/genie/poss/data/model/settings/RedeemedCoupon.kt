/*
 * Holds one redeemed coupon record as Gson maps it from JSON, one property per key named in its
 * @SerializedName, with every value, including the date and identifiers, typed as String.
 */
package lk.genie.poss.data.model.settings

import com.google.gson.annotations.SerializedName

data class RedeemedCoupon(

    @field:SerializedName("couponPackName")
    val couponPackName: String,

    @field:SerializedName("couponImage")
    val couponImage: String,

    @field:SerializedName("date")
    val date: String,

    @field:SerializedName("couponTransactionId")
    val couponTransactionId: String,

    @field:SerializedName("customerMsisdn")
    val customerMsisdn: String,

    @field:SerializedName("couponId")
    val couponId: String,

    @field:SerializedName("couponType")
    val couponType: String
)
