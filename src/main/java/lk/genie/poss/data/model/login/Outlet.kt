/*
 * Holds one outlet record that Gson maps to and from JSON, with each key bound to a String
 * property.
 */
package lk.genie.poss.data.model.login

import com.google.gson.annotations.SerializedName

data class Outlet(
    @SerializedName("outletId")
    val outletId: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("country")
    val country: String,
    @SerializedName("externalReferenceId")
    val externalReferenceId: String,
    @SerializedName("address")
    val address: String
)
