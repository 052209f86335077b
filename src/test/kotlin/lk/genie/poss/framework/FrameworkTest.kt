/*
 * Tests three shared pieces outside any screen: the currency text watcher that groups an amount as
 * it is typed, the HTTP client and Retrofit setup from NetworkModule, and PermissionCheck's choice
 * of permissions by Android version. Each test builds only the object it needs on the Robolectric
 * application. The permission test changes the static SDK level and resets it in a finally block.
 */
package lk.genie.poss.framework

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.os.Build
import android.widget.EditText
import lk.genie.poss.AppTestSupport
import lk.genie.poss.data.util.Utils
import lk.genie.poss.presentation.NetworkModule
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import retrofit2.converter.gson.GsonConverterFactory

class FrameworkTest : AppTestSupport() {

    @Test
    fun currencyWatcherGroupsTheAmountAsTypedAndKeepsTheCursorWhereTheUserTypes() {
        val field = EditText(app).apply { addTextChangedListener(CurrencyTextWatcher(this)) }
        // Inserts each key at the cursor, as a keyboard would, and records the field text after
        // the watcher has run, giving one entry per key.
        fun type(keys: String) = keys.map { field.text.insert(field.selectionEnd, it.toString()); field.text.toString() }
        assertEquals(
            listOf("1", "12", "123", "1,234", "12,345", "123,456", "1,234,567", "1,234,567.", "1,234,567.5"),
            type("1234567.5")
        )
        // 11 is the full length of 1,234,567.5, so the cursor stays at the end through each
        // regrouping.
        assertEquals(11, field.selectionEnd)
        assertEquals(1234567.5, field.text.toString().replace(",", "").toDouble(), 0.0)
        // Position 5 is just after 1,234; typing 8 there gives 1,2348,567.5, which is regrouped to
        // 12,348,567.5, and the cursor must then sit after the 8 at index 6.
        field.setSelection(5)
        assertEquals(listOf("12,348,567.5"), type("8"))
        assertEquals("12,348", field.text.substring(0, field.selectionEnd))
    }

    @Test
    fun theAppsClientsAddTheirAuthHeaderUnlessTheCallSetsOneAndTheBaseUrlDefaultsToTheServer() {
        // Sends one request through the app's client with a last interceptor that records what
        // reaches it and answers 200 itself, so no network is used. The app's own interceptors
        // have added their headers by then.
        fun sent(header: Pair<String, String>?): Request {
            var seen: Request? = null
            val client = NetworkModule.provideHttpClient(app).newBuilder().addInterceptor { chain ->
                seen = chain.request()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body("".toResponseBody()).build()
            }.build()
            val request = Request.Builder().url("http://localhost/").apply { header?.let { header(it.first, it.second) } }
            client.newCall(request.build()).execute().close()
            return seen!!
        }
        // With no header set, the client adds the Basic token from Utils; a header the call sets
        // is kept alone, since headers() would list a second value.
        assertEquals(listOf(Utils.getBasicToken()), sent(null).headers("Authorization"))
        assertEquals(listOf("Basic own"), sent("Authorization" to "Basic own").headers("Authorization"))
        // The Session-Token header comes from the stored ssn_tkn value unless the call sets its
        // own.
        Utils.putString(app, "ssn_tkn", "stored")
        assertEquals(listOf("stored"), sent(null).headers("Session-Token"))
        assertEquals(listOf("own"), sent("Session-Token" to "own").headers("Session-Token"))

        // Clearing the pos.base.url system property exercises the base URL used when nothing
        // overrides it.
        System.clearProperty("pos.base.url")
        val retrofit = NetworkModule.provideRetrofit(OkHttpClient(), GsonConverterFactory.create())
        assertEquals("https://pos-services.example/", retrofit.baseUrl().toString())
    }

    @Test
    fun permissionCheckAnswersTrueOnlyWhenItsApiLevelsSetIsGrantedAndOtherwiseAsksForIt() {
        // Shadows the application under the name app, so the grant and deny calls below change
        // Robolectric's permission state.
        val app = shadowOf(app)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val location = listOf(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION)
        // Two API levels with different sets; at the newer level READ_MEDIA_IMAGES replaces the
        // two storage permissions.
        val sets = mapOf(
            35 to listOf(CAMERA, READ_MEDIA_IMAGES) + location,
            32 to listOf(CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE) + location
        )
        try {
            for ((sdk, set) in sets) {
                ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
                // For each member in turn, the whole set is granted except that one. This shows
                // every permission is required on its own, and that any one missing triggers a
                // request.
                for (missing in set) {
                    app.grantPermissions(*set.toTypedArray())
                    app.denyPermissions(missing)
                    assertEquals(false, PermissionCheck(activity).checkPermission())
                    val asked = shadowOf(activity).lastRequestedPermission
                    // The request always names the full set for that level under request code
                    // 2001, not only the missing permission.
                    assertEquals(2001 to set.toSet(), asked.requestCode to asked.requestedPermissions.toSet())
                }
                app.grantPermissions(*set.toTypedArray())
                assertEquals(true, PermissionCheck(activity).checkPermission())
            }
        } finally {
            // Resets SDK_INT to 35 even when an assertion fails mid-loop, since the static field
            // outlives this test.
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
    }
}
