/*
 * A WorkManager worker whose doWork does nothing and always reports success.
 */
package lk.genie.poss.service

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

class GetCurrentLocation(context: Context, workerParams: WorkerParameters)
    : Worker(context, workerParams) {
    override fun doWork(): Result {
        return Result.success()
    }
}
