/*
 * A WorkManager coroutine worker built through Dagger assisted injection with an ApiService. It
 * only writes a start line and a completion line to the log, then reports success. The catch
 * branch logs the exception message and reports failure.
 */
package lk.genie.poss.service

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import lk.genie.poss.data.api.ApiService

class GetUserDetails @AssistedInject constructor(
    @Assisted appContext: Context, @Assisted workerParams: WorkerParameters,
    private val apiService: ApiService)
    : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        return try {
            Log.i("GeniePos", "User, CoroutineWorker started")
            Log.i("GeniePos", "User, CoroutineWorker completed")
            Result.success()
        } catch (e: Exception) {
            Log.i("GeniePos", "Error, CoroutineWorker "+e.message)
            Result.failure()
        }
    }
}
