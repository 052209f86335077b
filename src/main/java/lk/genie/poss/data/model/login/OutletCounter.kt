/*
 * Carries one outlet counter record that Gson maps to and from JSON. It points to its merchant and
 * outlet by id strings and holds device and provisioning details.
 */
package lk.genie.poss.data.model.login

import com.google.gson.annotations.SerializedName

/**
 * Every value is a String, even redeemAttempt, so callers parse any count themselves. Each
 * SerializedName pins the JSON key, so renaming a property leaves the wire format unchanged.
 */
data class OutletCounter(
    @SerializedName("outletCounterId")
    val outletCounterId: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("merchantId")
    val merchantId: String,
    @SerializedName("outletId")
    val outletId: String,
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("redeemAttempt")
    val redeemAttempt: String,
    @SerializedName("externalReferenceId")
    val externalReferenceId: String,
    @SerializedName("deviceName")
    val deviceName: String,
    @SerializedName("language")
    val language: String,
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("provisionKey")
    val provisionKey: String,
    @SerializedName("dynamicQrReferenceType")
    val dynamicQrReferenceType: String,
    @SerializedName("merchantName")
    val merchantName: String,
    @SerializedName("outletCounterReference")
    val outletCounterReference: String
)
