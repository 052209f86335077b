package lk.genie.poss

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.EditText
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.impl.WorkManagerImpl
import com.squareup.picasso.PicassoProvider
import lk.genie.R
import lk.genie.poss.stubs.AndroidKeyStoreStandIn
import lk.genie.poss.stubs.PosServer
import lk.genie.poss.ui.home.HomeActivity
import lk.genie.poss.ui.onBoard.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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

    /** Logs in through the login screen as a user of the given counter, and returns Home. */
    fun logIn(
        user: String = PosServer.USER_1, password: String = PosServer.PASSWORD_1,
        counter: String = PosServer.COUNTER_1
    ): HomeActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.etUserName).setText(user)
        login.findViewById<EditText>(R.id.etPassword).setText(password)
        login.findViewById<EditText>(R.id.etCounterReference).setText(counter)
        login.findViewById<android.view.View>(R.id.btnLogin).performClick()
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        return next(HomeActivity::class.java)
    }
}
