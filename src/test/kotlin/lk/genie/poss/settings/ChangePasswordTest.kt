/*
 * Drives the change-password screen, reached from Home through Settings, and checks its field
 * rules, its button and what each server answer leads to. openFromSettings clicks the header's
 * settings button and then the given entry. screen() takes the ChangePasswordActivity that the
 * llChangePassword click starts, and fill sets the three fields in the order current, new,
 * confirm. loginError opens a fresh login screen to show that the old password stops working once
 * the change succeeds.
 */
package lk.genie.poss.settings

import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import lk.genie.R
import lk.genie.poss.AppTestSupport
import lk.genie.poss.data.util.Utils
import lk.genie.poss.stubs.PosServer
import lk.genie.poss.ui.home.HomeActivity
import lk.genie.poss.ui.onBoard.LoginActivity
import lk.genie.poss.ui.settings.ChangePasswordActivity
import lk.genie.poss.ui.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** Opens Settings from Home's header and then the entry with the given id. */
fun AppTestSupport.openFromSettings(entry: Int, home: HomeActivity = logIn()): SettingsActivity {
    home.findViewById<View>(R.id.ibSettings).performClick()
    // Takes, through next, the SettingsActivity that the header click is expected to start; the
    // entry is clicked only after that screen exists.
    val settings = next(SettingsActivity::class.java)
    settings.findViewById<View>(entry).performClick()
    return settings
}

class ChangePasswordTest : AppTestSupport() {

    /**
     * Passes every rule the fields show: "NewPass@2024" has 12 characters, upper case N and P,
     * lower case letters, the symbol @ and the digits 2024, so its field shows no error.
     */
    private val newPassword = "NewPass@2024"

    private fun screen(): ChangePasswordActivity {
        openFromSettings(R.id.llChangePassword)
        return next(ChangePasswordActivity::class.java)
    }

    private fun ChangePasswordActivity.fill(current: String, new: String, confirm: String) {
        findViewById<EditText>(R.id.etCurrentPw).setText(current)
        findViewById<EditText>(R.id.etNewPw).setText(new)
        findViewById<EditText>(R.id.etConfirmPw).setText(confirm)
    }

    private fun loginError(password: String): String? {
        // A new LoginActivity is built because the change screen sends the app back to login, and
        // the test needs a screen it controls.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.etUserName).setText(PosServer.USER_1)
        login.findViewById<EditText>(R.id.etPassword).setText(password)
        login.findViewById<EditText>(R.id.etCounterReference).setText(PosServer.COUNTER_1)
        login.findViewById<View>(R.id.btnLogin).performClick()
        // Gives what ok() returns after the click, which the tests compare with the alert's
        // message.
        return ok()
    }

    @Test
    fun changesThePasswordAndLogsOut() {
        val screen = screen()
        screen.fill(PosServer.PASSWORD_1, newPassword, newPassword)
        screen.findViewById<View>(R.id.btn_next).performClick()

        leavesToLogin(screen, "Password changed successfully", loggedOut = true)
        // The old password is refused once the change has gone through.
        assertEquals("Invalid user name or password.", loginError(PosServer.PASSWORD_1))
        logIn(password = newPassword)
    }

    @Test
    fun fieldsShowTheRulesTheyBreakAndTheButtonNeedsAllThree() {
        val screen = screen()
        val button = screen.findViewById<View>(R.id.btn_next)
        // The button starts off, before any field is filled.
        assertFalse(button.isEnabled)
        val fields = listOf(R.id.etCurrentPw to R.id.tilOldPassword, R.id.etNewPw to R.id.tilNewPassword,
            R.id.etConfirmPw to R.id.tilConfirmPassword)
        for ((field, layout) in fields) {
            val edit = screen.findViewById<EditText>(field)
            // A lambda so that each check reads the layout's error as it stands after the latest
            // setText.
            val error = { screen.findViewById<TextInputLayout>(layout).error?.toString() }
            edit.setText("abc")
            // "abc" has a lower case letter, so that rule is the only one missing from the list;
            // each broken rule ends with a newline.
            assertEquals("At least 10 characters\nAt least one upper case letter\nAt least one number\n" +
                "At least one symbol\n", error())
            edit.setText("ABCDEFGHIJ")
            assertEquals("At least one lower case letter\nAt least one number\nAt least one symbol\n", error())
            edit.setText("")
            // An empty field gives this single message instead of the list of rules.
            assertEquals("Enter a valid password", error())
            edit.setText(newPassword)
            assertNull(error())
            // Only the last pass, on the confirm field, finds all three fields valid; after the
            // first two passes the later fields are still empty, so the button stays off.
            assertEquals(field == R.id.etConfirmPw, button.isEnabled)
        }
        // The second check asks for each kind of character too, not only the length.
        assertFalse(Utils.isValidPwd2("abcdefgh"))
        // The button follows what the new field holds: one space turns it off, and two spaces turn
        // it back on.
        screen.findViewById<EditText>(R.id.etNewPw).setText(" ")
        assertFalse(button.isEnabled)
        screen.findViewById<EditText>(R.id.etNewPw).setText("  ")
        assertTrue(button.isEnabled)
    }

    @Test
    fun serverErrorsAlertThenLogOutOrDeProvision() {
        val screen = screen()
        val next = screen.findViewById<View>(R.id.btn_next)
        screen.fill("Wrong@pass1", newPassword, newPassword)
        next.performClick()
        assertEquals("The current password is incorrect.", ok())
        screen.fill(PosServer.PASSWORD_1, newPassword, "Other@pass1")
        next.performClick()
        assertEquals("The new passwords do not match.", ok())
        // Neither business error closes the screen, so the same screen takes the next attempt.
        assertFalse(screen.isFinishing)

        // A token the server holds no session for is answered as an expired session, which logs
        // the user out.
        Utils.putString(app, "ssn_tkn", "expired")
        next.performClick()
        leavesToLogin(screen, "Your session has expired. Please log in again.", loggedOut = true)

        val again = screen()
        // With the counter now bound to another device, the session's device no longer matches it,
        // and the screen leaves for login without logging out.
        takeCounterFromAnotherDevice()
        again.fill(PosServer.PASSWORD_1, newPassword, newPassword)
        again.findViewById<View>(R.id.btn_next).performClick()
        leavesToLogin(again, "Another device is registered for this counter.", loggedOut = false)
    }
}
