/*
 * Gson target for the server's JSON error body: a nested response object with code, status and two
 * message fields, which safeApiCall reads to build an Error.
 */
package lk.genie.poss.data.api

import com.google.gson.annotations.SerializedName

data class GeneralError(
  @SerializedName("response")
  val response: Response
) {
  data class Response(
    @SerializedName("responseCode")
    val responseCode: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("responseMessage")
    val responseMessage: String
  )
}
