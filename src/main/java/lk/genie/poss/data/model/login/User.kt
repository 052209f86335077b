/*
 * Holds one user record that Gson maps to and from JSON, with every field kept as a String.
 */
package lk.genie.poss.data.model.login

import com.google.gson.annotations.SerializedName

/**
 * The attempt counts and isFirstTimeLogged are text rather than Int or Boolean, so callers parse
 * or compare their string values.
 */
data class User(
    @SerializedName("userId")
    val userId: String,
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("loginAttempts")
    val loginAttempts: String,
    @SerializedName("unsuccessfulLoginAttempts")
    val unsuccessfulLoginAttempts: String,
    @SerializedName("userTypeId")
    val userTypeId: String,
    @SerializedName("username")
    val username: String,
    @SerializedName("isFirstTimeLogged")
    val isFirstTimeLogged: String
)
