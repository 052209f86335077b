/*
 * Runs three of the app's workers through the real WorkManager and checks the state each one ends
 * in. run() builds a one-time request with the string pairs as input data, enqueues it and polls
 * until the state is finished, so each assertion sees SUCCEEDED or FAILED and never a running
 * state. Both tests log in first, and logOut sends the stored ssn_tkn value as auth.
 */
package lk.genie.poss.service

import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkInfo.State.FAILED
import androidx.work.WorkInfo.State.SUCCEEDED
import androidx.work.WorkManager
import androidx.work.workDataOf
import lk.genie.poss.AppTestSupport
import lk.genie.poss.data.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Test

class WorkersTest : AppTestSupport() {

    /** Runs the worker through the app's WorkManager and returns the state it finished in. */
    private fun run(worker: Class<out ListenableWorker>, vararg input: Pair<String, String>): WorkInfo.State {
        val request = OneTimeWorkRequest.Builder(worker).setInputData(workDataOf(*input)).build()
        val work = WorkManager.getInstance(app)
        work.enqueue(request)
        // The state is read again below because waitUntil keeps only the predicate's true or
        // false.
        waitUntil { work.getWorkInfoById(request.id).get().state.isFinished }
        return work.getWorkInfoById(request.id).get().state
    }

    private fun logOut(vararg input: Pair<String, String>) = run(LogoutUser::class.java, *input)

    @Test
    fun workManagerBuildsAndRunsTheWorkersThroughTheAppsHiltFactory() {
        logIn()
        val token = Utils.getString(app, "ssn_tkn")
        assertEquals(SUCCEEDED, logOut("userId" to "401", "deviceId" to Utils.getDeviceId(app), "auth" to token))
        assertEquals(SUCCEEDED, run(GetUserDetails::class.java))
        assertEquals(SUCCEEDED, run(GetCurrentLocation::class.java))
    }

    @Test
    fun logoutUserFailsWithoutAUserIdOrOnAnyAnswerButSuccess() {
        logIn()
        val token = Utils.getString(app, "ssn_tkn")
        // A valid token is not enough when the input has no userId.
        assertEquals(FAILED, logOut("auth" to token))
        assertEquals(FAILED, logOut("userId" to "401", "auth" to "unknown-session"))
        // With the server down the request gets no answer, so the same input that would otherwise
        // be accepted still ends in FAILED.
        server.stop()
        assertEquals(FAILED, logOut("userId" to "401", "auth" to token))
    }
}
