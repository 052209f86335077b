/*
 * Holds the merchant block Gson reads from the login reply's "merchant" key: identity, postal
 * address and alert number, all kept as strings.
 */
package lk.genie.poss.data.model.login

import com.google.gson.annotations.SerializedName

/**
 * Gson matches fields by their SerializedName keys, so renaming a property leaves its JSON key
 * unchanged.
 */
data class Merchant(
    @SerializedName("merchantId")
    val merchantId: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("registeredName")
    val registeredName: String,
    @SerializedName("externalReferenceId")
    val externalReferenceId: String,
    @SerializedName("streetLine1")
    val streetLine1: String,
    @SerializedName("streetLine2")
    val streetLine2: String,
    @SerializedName("city")
    val city: String,
    @SerializedName("stateProvince")
    val stateProvince: String,
    @SerializedName("postalCode")
    val postalCode: String,
    @SerializedName("country")
    val country: String,
    @SerializedName("transactionAlertNumber")
    val transactionAlertNumber: String
)
