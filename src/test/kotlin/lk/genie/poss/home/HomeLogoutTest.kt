/*
 * Checks the home screen's user menu and what logout does with and without a network. Offline,
 * logout only shows the no-internet alert and keeps the stored session token. Online, the
 * LogoutUser work clears the stored user id and token, and login opens with the counter reference
 * still filled in.
 */
package lk.genie.poss.home

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import lk.genie.R
import lk.genie.poss.AppTestSupport
import lk.genie.poss.data.util.Utils
import lk.genie.poss.onBoard.offline
import lk.genie.poss.service.LogoutUser
import lk.genie.poss.stubs.PosServer.Companion.COUNTER_1
import lk.genie.poss.stubs.PosServer.Companion.USER_1
import lk.genie.poss.ui.onBoard.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class HomeLogoutTest : AppTestSupport() {

    @Test
    fun homeMenuShowsTheUserAndLogoutEndsTheSessionButOfflineKeepsIt() {
        val home = logIn()
        assertEquals("Home", home.findViewById<TextView>(R.id.tvHeaderText).text.toString())
        val token = Utils.getString(app, "ssn_tkn")
        // Opens the user menu popup, checks that it names the logged-in user, taps logout and
        // returns the alert text; the looper is idled so the popup exists before it is read.
        fun logOut(): String? {
            home.findViewById<View>(R.id.ibUser).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val menu = shadowOf(app).latestPopupWindow.contentView
            assertEquals(USER_1, menu.findViewById<TextView>(R.id.tvUserName).text.toString())
            menu.findViewById<View>(R.id.btnLogout).performClick()
            return ok()
        }

        // offline returns the function that restores the network, kept as online and called below.
        val online = offline(app)
        logOut()
        assertEquals(app.getString(R.string.internet_not_available), ok())
        assertEquals(token, Utils.getString(app, "ssn_tkn"))
        assertNull(shadowOf(app).peekNextStartedActivity())

        online()
        logOut()
        val work = WorkManager.getInstance(app)
        // Logout runs as background work, so the test waits until the single work item tagged with
        // the LogoutUser class name has succeeded before checking storage.
        waitUntil { work.getWorkInfosByTag(LogoutUser::class.java.name).get().singleOrNull()?.state == WorkInfo.State.SUCCEEDED }
        assertEquals(listOf("", ""), listOf("key_user_id", "ssn_tkn").map { Utils.getString(app, it) })
        val login = next(LoginActivity::class.java)
        assertEquals(COUNTER_1, login.findViewById<EditText>(R.id.etCounterReference).text.toString())
    }
}
