package lk.genie.poss

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.ContextWrapper
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.google.gson.Gson
import com.squareup.picasso.PicassoProvider
import java.net.HttpURLConnection
import java.net.URL
import lk.genie.R
import lk.genie.poss.data.model.login.LoginRequest
import lk.genie.poss.data.util.Utils
import lk.genie.poss.service.LogoutUser
import lk.genie.poss.stubs.AndroidKeyStoreStandIn
import lk.genie.poss.stubs.PosServer
import lk.genie.poss.ui.home.HomeActivity
import lk.genie.poss.ui.onBoard.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

/**
 * Runs the app as its manifest joins it (GeniePosApplication, its Hilt component, Retrofit) against
 * the POS stand-in, with the keystore stand-in installed.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestSupport {

    lateinit var server: PosServer

    val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        // As a fresh process: WorkManager and LocalBroadcastManager keep their instances in static
        // fields, which would hand this test an earlier test's application and screens; and a phone
        // creates the manifest's providers at start, where Robolectric does so on first use, too
        // late for Picasso.get().
        listOf("sDelegatedInstance", "sDefaultInstance")
            .forEach { ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, it, null) }
        ReflectionHelpers.setStaticField(LocalBroadcastManager::class.java, "mInstance", null)
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        AndroidKeyStoreStandIn.register()
        server = PosServer().start()
        System.setProperty("pos.base.url", server.url)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /** Runs the main looper until the condition holds, while calls to the stand-in finish. */
    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    /** Builds and shows the activity that the app started last, which must be of the given class. */
    fun <T : Activity> next(type: Class<T>): T {
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(type.name, intent?.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Waits until the app starts an activity, then builds and shows it as next() does. */
    fun <T : Activity> awaitNext(type: Class<T>): T {
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        return next(type)
    }

    /**
     * Waits for a shown dialog with an OK button (of the given screen, when one is given), presses it,
     * and returns the dialog's message. The loading bar is a dialog too, and may be shown after the
     * alert, so the latest dialog is not enough.
     */
    fun ok(screen: Activity? = null): String? {
        var dialog: Dialog? = null
        waitUntil {
            dialog = ShadowDialog.getShownDialogs().lastOrNull {
                it.isShowing && it.findViewById<View>(R.id.btnOk) != null &&
                    (screen == null || (it.context as ContextWrapper).baseContext == screen)
            }
            dialog != null
        }
        val message = dialog!!.findViewById<TextView>(R.id.tvMsg)?.text?.toString()
        dialog!!.findViewById<View>(R.id.btnOk).performClick()
        return message
    }

    /** How many logouts (LogoutUser work) have been enqueued so far. */
    fun logouts() = WorkManager.getInstance(app).getWorkInfosByTag(LogoutUser::class.java.name).get().size

    /**
     * Presses OK on the screen's alert with the message, which must close the screen into Login,
     * logging out or not. Screens that earlier parts of a test left are not paused here, so their
     * receivers may alert too; only the screen's own alert counts.
     */
    fun leavesToLogin(screen: Activity, message: String, loggedOut: Boolean) {
        val before = logouts()
        assertEquals(message, ok(screen))
        assertTrue(screen.isFinishing)
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertEquals("", Utils.getString(app, "ssn_tkn"))
        assertEquals(before + if (loggedOut) 1 else 0, logouts())
    }

    /** Posts the body to the stand-in's endpoint with the one header, as a second client, and returns the answer. */
    fun post(path: String, header: String, value: String, body: Any): String {
        val c = URL(server.url + "ihsym/rs/symphony/merchantpos/" + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty(header, value)
        c.outputStream.use { it.write(Gson().toJson(body).toByteArray()) }
        return c.inputStream.bufferedReader().readText()
    }

    /** Another device logs in on the first counter, which ends this device's sessions there. */
    fun takeCounterFromAnotherDevice() = post(
        "login", "Authorization", Utils.getBasicToken(),
        LoginRequest(LoginRequest.Request(PosServer.USER_1, PosServer.PASSWORD_1, "Android", "", "other", PosServer.COUNTER_1, "Y"))
    )

    /** Logs in through the login screen as a user of the given counter, and returns Home. */
    fun logIn(
        user: String = PosServer.USER_1, password: String = PosServer.PASSWORD_1,
        counter: String = PosServer.COUNTER_1
    ): HomeActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.etUserName).setText(user)
        login.findViewById<EditText>(R.id.etPassword).setText(password)
        login.findViewById<EditText>(R.id.etCounterReference).setText(counter)
        login.findViewById<View>(R.id.btnLogin).performClick()
        return awaitNext(HomeActivity::class.java)
    }
}
