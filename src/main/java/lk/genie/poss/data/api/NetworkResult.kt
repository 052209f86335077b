package lk.genie.poss.data.api

//class can be used with any type of response as generic
sealed class NetworkResult<T>(
    val data: T? = null,
    val message: String? = null,
    val code: String? = null
) {
    class Success<T>(data: T) : NetworkResult<T>(data)

    /**
     * code holds the server responseCode or the HTTP status, and is empty when no response
     * arrived.
     */
    class Error<T>(code: String, message: String, data: T? = null) : NetworkResult<T>(data, message, code)

    class Loading<T> : NetworkResult<T>()
}
