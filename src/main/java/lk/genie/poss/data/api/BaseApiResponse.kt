/*
 * Turns a Retrofit call into a NetworkResult, so subclasses get one success-or-error value instead
 * of exceptions. safeApiCall runs the call and wraps a non-null 2xx body in Success. Otherwise it
 * builds Error from the server's GeneralError JSON or, failing that, from the HTTP code and a
 * fixed connection message. Coroutine cancellation is rethrown rather than converted.
 */
package lk.genie.poss.data.api

import android.util.Log
import com.google.gson.Gson
import java.io.IOException
import kotlinx.coroutines.CancellationException
import retrofit2.HttpException
import retrofit2.Response

abstract class BaseApiResponse {

    /**
     * Fallback message, used whenever the server gives no readable message of its own.
     */
    private val noServiceError = "There seems to be a problem when connecting to Genie. Please try again later"

    suspend fun <T> safeApiCall(apiCall: suspend () -> Response<T>): NetworkResult<T> {

        try {

            val response = apiCall()

            if (response.isSuccessful) {

                val body = response.body()

                // A 2xx with a null body, such as a 204, is not a Success. It drops to the
                // fallback below as Error("204", noServiceError).
                if (body != null) {
                    return NetworkResult.Success(body)
                }

            } else {
                try {

                    var errorMessage: String = ""
                    val errorBody = Gson().fromJson(response.errorBody()?.string(), GeneralError::class.java)

                    // message takes priority over responseMessage. If neither is set, the Error
                    // still carries the server's responseCode with an empty message. For example,
                    // {"response":{"responseCode":"E01","message":"Invalid"}} gives
                    // Error("E01","Invalid").
                    if (errorBody?.response?.message != null) {
                        errorMessage = errorBody.response.message
                        Log.i("GeniePos", "Error(response.message):" + errorMessage)
                    } else if (errorBody?.response?.responseMessage != null) {
                        errorMessage= errorBody.response.responseMessage
                        Log.i("GeniePos", "Error(response.responseMessage):" + errorMessage)
                    }

                    // If Gson parsed no body, errorBody is null here. The access then throws, and
                    // the catch sends control on to the fallback that uses the HTTP code.
                    return error(errorBody.response.responseCode, errorMessage)


                } catch (e: Exception) {
                    Log.i("GeniePos", "Error(errorBody, JSONObject):" + e.message)
                }
            }

            // Reached when a successful response has no body or the error body can't be parsed
            Log.i("GeniePos", "Error " + response.code() + response.message())
            return error(response.code().toString(), noServiceError)

          } catch (e: Exception) {

            //Handle Exceptions
            when (e) {

              is CancellationException -> throw e

              is IOException -> {
                Log.i("GeniePos", "Error(IOException):" + e.message)
                // A network failure has no HTTP status, so the error code is left empty.
                return error("",noServiceError)
              }
              is HttpException -> {
                val response = e.response()
                val errorCode = e.code().toString()
                val errorBody = response?.errorBody()?.string()
                Log.i("GeniePos", "Error(HttpException):")
                return error(errorCode, noServiceError)
              }
              else -> {
                Log.i("GeniePos", "Sec3")
                return error( "" ,noServiceError)
              }
            }
          }
        }

    private fun <T> error(errorMessage: String) : NetworkResult<T>{
        Log.i("GeniePos", "Error: "+ errorMessage)
        return NetworkResult.Error("", errorMessage)
    }

    /**
     * Every failure path in safeApiCall ends in this overload, which logs the code and message and
     * wraps both in NetworkResult.Error.
     */
    private fun <T> error(errorCode: String, errorMessage: String) : NetworkResult<T>{
        Log.i("GeneiPos", "Error: code-> "+ errorCode+" message-> "+errorMessage)
        return NetworkResult.Error(errorCode, errorMessage)
    }
}
