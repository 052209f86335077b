package lk.genie.poss.onBoard

import android.app.Application
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.google.gson.Gson
import java.io.IOException
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import lk.genie.R
import lk.genie.poss.AppTestSupport
import lk.genie.poss.data.api.ApiService
import lk.genie.poss.data.api.NetworkResult
import lk.genie.poss.data.model.login.LoginRequest
import lk.genie.poss.data.util.Utils
import lk.genie.poss.presentation.viewModel.LoginViewModel
import lk.genie.poss.repository.Repository
import lk.genie.poss.stubs.PosServer.Companion.COUNTER_1
import lk.genie.poss.stubs.PosServer.Companion.PASSWORD_1
import lk.genie.poss.stubs.PosServer.Companion.USER_1
import lk.genie.poss.ui.SplashActivity
import lk.genie.poss.ui.home.HomeActivity
import lk.genie.poss.ui.onBoard.LoginActivity
import lk.genie.poss.ui.settings.ChangePasswordActivity
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Takes the active network's transports away; the returned function gives them back. */
internal fun offline(app: Application): () -> Unit {
    val cm = app.getSystemService(ConnectivityManager::class.java)
    val network = cm.activeNetwork
    val capabilities = cm.getNetworkCapabilities(network)
    // An empty capabilities object has no transports, so connectivity checks find no usable
    // network while the network object itself stays active.
    shadowOf(cm).setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance())
    // The captured capabilities are put back only when the returned function is called; otherwise
    // the test stays offline.
    return { shadowOf(cm).setNetworkCapabilities(network, capabilities) }
}

class StartLoginTest : AppTestSupport() {

    /**
     * Builds a new LoginActivity through its full lifecycle each time, so each call reads stored
     * values afresh, such as a pre-filled counter.
     */
    private fun start() = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    private fun LoginActivity.field(id: Int) = findViewById<EditText>(id)

    /**
     * The counter defaults to COUNTER_1, so most calls give only the credentials.
     */
    private fun LoginActivity.submit(user: String, password: String, counter: String = COUNTER_1) {
        field(R.id.etUserName).setText(user)
        field(R.id.etPassword).setText(password)
        field(R.id.etCounterReference).setText(counter)
        findViewById<View>(R.id.btnLogin).performClick()
    }

    private fun LoginActivity.logInHere(): HomeActivity {
        submit(USER_1, PASSWORD_1)
        // Login answers asynchronously, so the test waits until some activity has started before
        // taking it as HomeActivity.
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        return next(HomeActivity::class.java)
    }

    /** Another device logs in as new ("Y") on the counter, taking it over. */
    private fun otherDeviceTakesCounter() {
        // This plain client has none of the app's interceptors, so the Basic Authorization header
        // is set by hand; the body carries the device id other and the Y flag.
        val body = Gson().toJson(LoginRequest(LoginRequest.Request(USER_1, PASSWORD_1, "Android", "", "other", COUNTER_1, "Y")))
        OkHttpClient().newCall(
            Request.Builder().url(server.url + "ihsym/rs/symphony/merchantpos/login")
                .header("Authorization", Utils.getBasicToken()).post(body.toRequestBody()).build()
        ).execute().close()
        assertEquals("other", server.boundDeviceId(COUNTER_1))
    }

    @Test
    fun startRoutesAfterASecondByTheStoredUserAndClosesOnARootedDevice() {
        val looper = shadowOf(Looper.getMainLooper())
        // Nothing may start by 900 ms and something must by 1000 ms, which pins the delay to one
        // second; taking the start also clears it for the next call.
        fun splash(): String? {
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            looper.idleFor(Duration.ofMillis(900))
            assertNull(shadowOf(app).peekNextStartedActivity())
            looper.idleFor(Duration.ofMillis(100))
            return shadowOf(app).nextStartedActivity?.component?.className
        }
        assertEquals(LoginActivity::class.java.name, splash())
        // Logging in stores a user, which makes the next splash route to home instead of login.
        start().logInHere()
        assertEquals(HomeActivity::class.java.name, splash())

        // With this package installed, the splash shows a rooted-device toast, finishes itself and
        // starts nothing.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.topjohnwu.magisk" })
        val rooted = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        looper.idleFor(Duration.ofMillis(1000))
        assertEquals("This device is rooted", ShadowToast.getTextOfLatestToast())
        assertTrue(rooted.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun firstLoginProvisionsStoresTheSessionAndTheNextStartPreFillsTheCounter() {
        start().logInHere()
        val deviceId = Utils.getDeviceId(app)
        // The device id must be ten digits, an underscore and 36 characters of lowercase hex and
        // dashes.
        assertTrue(deviceId, deviceId.matches(Regex("\\d{10}_[0-9a-f-]{36}")))
        assertEquals(deviceId, server.boundDeviceId(COUNTER_1))
        val keys = listOf(
            "key_user_id", "key_user_name", "key_merchant_id", "key_merchant_name", "key_outlet_id",
            "key_counter_id", "key_terminal_id", "key_device_id", "key_counter_reference"
        )
        assertEquals(
            listOf("401", USER_1, "101", "Demo Stores", "201", "301", "TERM-301", deviceId, COUNTER_1),
            keys.map { Utils.getString(app, it) }
        )
        // The session timeout is kept as an int and the session token is 36 characters long.
        assertEquals(15, Utils.getInt(app, "key_session_tod"))
        assertEquals(36, Utils.getString(app, "ssn_tkn").length)

        // A second start fills the counter from storage, and logging in again keeps the counter
        // bound to the same device id.
        val again = start()
        assertEquals(COUNTER_1, again.field(R.id.etCounterReference).text.toString())
        again.logInHere()
        assertEquals(deviceId, server.boundDeviceId(COUNTER_1))
    }

    @Test
    fun serverErrorsAlertAnd7083Or7084DeProvisionSoTheNextLoginProvisionsAgain() {
        // A stored counter reference that the server has no device for: the "N" login gets 7083.
        Utils.putString(app, "key_counter_reference", COUNTER_1)
        var login = start()
        login.submit(USER_1, PASSWORD_1)
        // After the 7083 alert the counter field is cleared, and the next login, which types the
        // counter again, succeeds.
        assertEquals("This device is not provisioned for counter CTR-001.", ok())
        assertEquals("", login.field(R.id.etCounterReference).text.toString())
        login.logInHere()

        otherDeviceTakesCounter()
        login = start()
        // A wrong password gives a plain alert that keeps the typed user name; only the takeover
        // error below clears the form and storage.
        login.submit(USER_1, "Wrong@0001")
        assertEquals("Invalid user name or password.", ok())
        assertEquals(USER_1, login.field(R.id.etUserName).text.toString())

        login.submit(USER_1, PASSWORD_1)
        // On 7084 every field, the stored user id and the counter reference are cleared and the
        // button is disabled, yet the next login binds the counter back to this device.
        assertEquals("Another device is registered for counter CTR-001.", ok())
        val fields = listOf(R.id.etUserName, R.id.etPassword, R.id.etCounterReference)
        assertEquals(listOf("", "", ""), fields.map { login.field(it).text.toString() })
        assertEquals(listOf("", ""), listOf("key_user_id", "key_counter_reference").map { Utils.getString(app, it) })
        assertEquals(false, login.findViewById<Button>(R.id.btnLogin).isEnabled)
        login.logInHere()
        assertEquals(Utils.getDeviceId(app), server.boundDeviceId(COUNTER_1))
    }

    @Test
    fun anotherScreensDeProvisioningAlsoLetsTheNextLoginProvisionAgain() {
        start().logInHere()
        otherDeviceTakesCounter()
        // Here the takeover is met by the change-password call instead of login; the stored
        // counter reference is still cleared and login opens.
        val screen = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        listOf(R.id.etCurrentPw, R.id.etNewPw, R.id.etConfirmPw).forEach { screen.findViewById<EditText>(it).setText("New@Pass0001") }
        screen.findViewById<View>(R.id.btn_next).performClick()
        assertEquals("Another device is registered for this counter.", ok())
        assertEquals("", Utils.getString(app, "key_counter_reference"))
        next(LoginActivity::class.java).logInHere()
        assertEquals(Utils.getDeviceId(app), server.boundDeviceId(COUNTER_1))
    }

    @Test
    fun offlineLoginShowsTheNoInternetAlertAndSendsNothing() {
        offline(app)
        start().submit(USER_1, PASSWORD_1)
        assertEquals(app.getString(R.string.internet_not_available), ok())
        // No device is bound on the server afterwards.
        assertNull(server.boundDeviceId(COUNTER_1))
    }

    @Test
    fun loginButtonIsEnabledOnlyWhenNoFieldIsEmptyOrASpace() {
        val login = start()
        val fields = listOf(R.id.etUserName, R.id.etPassword, R.id.etCounterReference).map { login.field(it) }
        val button = login.findViewById<Button>(R.id.btnLogin)
        // Disabled also means half-transparent, so both are checked as one pair.
        val off = false to 0.5f
        val on = true to 1f
        assertEquals(off, button.isEnabled to button.alpha)
        fields.forEach { it.setText("a") }
        assertEquals(on, button.isEnabled to button.alpha)
        // Each field in turn is blanked with empty and single-space text, proving that every field
        // is required and that a space counts as empty.
        for (field in fields) for (blank in listOf("", " ")) {
            field.setText(blank)
            assertEquals(off, button.isEnabled to button.alpha)
            field.setText("a")
            assertEquals(on, button.isEnabled to button.alpha)
        }
    }

    /** An ApiService whose every call gets this HTTP answer, or an IOException when body is null. */
    private fun api(code: Int, body: String?): ApiService = Retrofit.Builder().baseUrl("http://localhost/")
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("HTTP")
                .body((body ?: throw IOException("no network")).toResponseBody()).build()
        }.build())
        .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService::class.java)

    /**
     * A dummy login request shared by the last two tests; the local client answers without reading
     * it.
     */
    private val request = LoginRequest(LoginRequest.Request("u", "p", "Android", "", "d", "c", "Y"))

    /**
     * Builds the server's JSON envelope, adding any extra fields after responseCode. For example,
     * body("00", ",\"jwtToken\":\"t\"") gives {"response":{"responseCode":"00","jwtToken":"t"}}.
     */
    private fun body(code: String, extra: String = "") = """{"response":{"responseCode":"$code"$extra}}"""

    @Test
    fun safeApiCallMapsSuccessHttpErrorsAndIOExceptions() {
        // first() blocks until the login flow emits its first value and returns that value alone.
        fun call(code: Int, body: String?) = runBlocking { Repository(api(code, body)).login("", request).first() }
        fun error(code: Int, body: String?) = call(code, body).let { assertTrue(it is NetworkResult.Error); it.code to it.message }
        assertEquals("t", call(200, body("00", ""","jwtToken":"t"""")).data!!.response.jwtToken)
        val generic = "There seems to be a problem when connecting to Genie. Please try again later"
        // For an HTTP error with a JSON body, the code is responseCode and the message is message
        // when present, otherwise responseMessage.
        assertEquals("7" to "m", error(400, body("7", ""","message":"m","responseMessage":"r"""")))
        assertEquals("7" to "r", error(500, body("7", ""","responseMessage":"r"""")))
        // A body that is not the envelope gives the HTTP status as the code and the generic text;
        // 204 is handled the same way, since Retrofit gives no body for it.
        assertEquals("502" to generic, error(502, "<html>"))
        assertEquals("204" to generic, error(204, ""))
        // A thrown IOException gives an empty code with the same generic text.
        assertEquals("" to generic, error(200, null))
    }

    @Test
    fun loginViewModelPicksTheMessageAndCodeOfAFailedLogin() {
        fun login(code: Int, body: String): Pair<String?, String?> {
            val model = LoginViewModel(Repository(api(code, body)), app)
            model.login("", request)
            // The view model posts its result asynchronously, so the test waits until an Error
            // value arrives.
            waitUntil { model.loginResponse.value is NetworkResult.Error }
            return model.loginResponse.value!!.let { it.code to it.message }
        }
        assertEquals("401" to "Unauthorized", login(401, body("401", ""","message":"Unauthorized"""")))
        // 7084 and 7083 sent with HTTP 200 still end as Error, and message is chosen over
        // responseMessage when both are present.
        assertEquals("7084" to "m", login(200, body("7084", ""","message":"m","responseMessage":"r"""")))
        assertEquals("7083" to "r", login(200, body("7083", ""","responseMessage":"r"""")))
        // An unknown code with no message ends with an empty code and the app's
        // something_went_wrong string.
        assertEquals("" to app.getString(R.string.something_went_wrong), login(200, body("9")))
    }
}
