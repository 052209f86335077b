/*
 * Logs a user out as background work. It reads userId, deviceId and an optional auth token from
 * the work input, builds a LogoutRequest, and collects the repository's logout flow. Any emitted
 * result whose response code is not "00" throws, and the outer catch turns that into
 * Result.failure. Success is returned only after the flow completes without such a result.
 */
package lk.genie.poss.service

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import lk.genie.poss.data.api.ApiService
import lk.genie.poss.data.model.logout.LogoutRequest
import lk.genie.poss.data.util.Utils
import lk.genie.poss.repository.Repository

class LogoutUser @AssistedInject constructor(
    @Assisted appContext: Context, @Assisted workerParams: WorkerParameters,
    private val apiService: ApiService)
    : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        return try {
            val repository = Repository(apiService)
            // A missing userId makes the !! throw, so the worker fails before any request is sent.
            val userId = Utils.getIntValue(inputData.getString("userId")!!)
            val deviceId = inputData.getString("deviceId")
            // auth stays an empty string unless the input holds a non-empty value.
            var auth = ""
            if(!TextUtils.isEmpty(inputData.getString("auth"))){
                auth = inputData.getString("auth")!!
            }
            val logoutRequest = LogoutRequest(
                request = LogoutRequest.Request(
                    userId= userId,
                    deviceId = deviceId))

            val logoutFlow = repository.logout(auth,logoutRequest)
            Log.i("GeniePos", "logout called")
            logoutFlow.collect() { networkResult ->
                if(networkResult.data?.response?.responseCode != "00"){
                    // If networkResult.message is null, the log line reads "null".
                    val e = Exception(networkResult.message)
                    Log.i("GeniePos", "logout, Throwing Exception "+e.message)
                    throw e
                }
                Log.i("GeniePos", "logout responseCode: "+networkResult.data?.response?.responseCode)
                Log.i("GeniePos", "logout message: "+networkResult.data?.response?.message)
            }
            Result.success()
        } catch (e: Exception) {
            Log.i("GeniePos", "logout, Error: "+e.message)
            Result.failure()
        }
    }
}
