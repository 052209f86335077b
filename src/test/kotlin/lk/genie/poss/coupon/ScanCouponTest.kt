package lk.genie.poss.coupon

import android.Manifest.permission.CAMERA
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.gson.Gson
import java.net.HttpURLConnection
import java.net.URL
import lk.genie.R
import lk.genie.poss.AppTestSupport
import lk.genie.poss.data.model.coupon.CouponInfo
import lk.genie.poss.data.model.login.LoginRequest
import lk.genie.poss.data.util.Utils
import lk.genie.poss.stubs.CameraStandIn
import lk.genie.poss.stubs.PosServer
import lk.genie.poss.ui.coupon.CouponEnterAmountActivity
import lk.genie.poss.ui.coupon.CouponScanQrCodeActivity
import lk.genie.poss.ui.home.HomeActivity
import lk.genie.poss.ui.onBoard.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class ScanCouponTest : AppTestSupport() {

    @Before
    fun camera() = CameraStandIn.install(app)

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the scan button and answers the system's camera permission dialog as the user does. */
    private fun tapScan(home: HomeActivity, grant: Boolean) {
        home.findViewById<View>(R.id.fabScanQr).performClick()
        val dialog = shadowOf(app).nextStartedActivity
        assertEquals(listOf(CAMERA), shadowOf(home).lastRequestedPermission.requestedPermissions.toList())
        if (grant) shadowOf(app).grantPermissions(CAMERA)
        val result = Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(CAMERA))
            .putExtra(
                "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                intArrayOf(if (grant) PERMISSION_GRANTED else PERMISSION_DENIED)
            )
        shadowOf(home).receiveResult(dialog, Activity.RESULT_OK, result)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun scanner(): CouponScanQrCodeActivity {
        tapScan(logIn(), grant = true)
        return next(CouponScanQrCodeActivity::class.java).also {
            CameraStandIn.openSurface(it.findViewById(R.id.barcodeScanner))
        }
    }

    private fun amountScreen(): CouponInfo {
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val amount = next(CouponEnterAmountActivity::class.java)
        return Gson().fromJson(amount.intent.getStringExtra("coupon_info_obj"), CouponInfo::class.java)
    }

    private fun dismissAlert(message: String) {
        waitUntil { ShadowDialog.getLatestDialog()?.run { isShowing && findViewById<View>(R.id.tvMsg) != null } == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(message, dialog.findViewById<TextView>(R.id.tvMsg).text.toString())
        dialog.findViewById<View>(R.id.btnOk).performClick()
    }

    @Test
    fun scanButtonOpensTheScannerOnlyWithTheCameraPermission() {
        val home = logIn()
        tapScan(home, grant = false)
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(app.getString(R.string.permission_error) in texts(home.window.decorView))

        tapScan(home, grant = true)
        next(CouponScanQrCodeActivity::class.java)
    }

    @Test
    fun scannedQrCodeIsVerifiedAndOpensTheAmountScreen() {
        scanner()
        CameraStandIn.show(PosServer.PERCENTAGE_CODES[0])
        val coupon = amountScreen()
        assertEquals(PosServer.PERCENTAGE_CODES[0], coupon.couponCode)
        assertEquals("QR_CODE", coupon.couponQrType)
        assertEquals("PERCENTAGE", coupon.discountValueType)
    }

    @Test
    fun typedCodeIsVerifiedOnceNextIsEnabled() {
        val scanner = scanner()
        val code = scanner.findViewById<EditText>(R.id.etCouponCode)
        val next = scanner.findViewById<View>(R.id.btnNext)
        for (blank in listOf("", " ")) {
            code.setText(blank)
            assertFalse(next.isEnabled)
        }
        code.setText(PosServer.ITEM_CODES[0])
        next.performClick()
        val coupon = amountScreen()
        assertEquals(PosServer.ITEM_CODES[0], coupon.couponCode)
        assertEquals("COUPON_CODE", coupon.couponQrType)
        assertEquals("Iced Coffee", coupon.couponName)
    }

    @Test
    fun verifyErrorRestartsTheScannerAndAnExpiredSessionLogsOut() {
        val scanner = scanner()
        scanner.findViewById<EditText>(R.id.etCouponCode).setText("NO-SUCH-CODE")
        scanner.findViewById<View>(R.id.btnNext).performClick()
        dismissAlert("Invalid coupon code.")

        // The restarted camera reads the next code, which the server no longer accepts.
        Utils.putString(app, "ssn_tkn", "expired")
        CameraStandIn.show(PosServer.VALUE_CODES[0])
        dismissAlert("Your session has expired. Please log in again.")
        assertTrue(scanner.isFinishing)
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertEquals("", Utils.getString(app, "key_user_id"))
    }

    @Test
    fun verifyOnACounterTakenByAnotherDeviceDeprovisions() {
        val scanner = scanner()
        val login = URL(server.url + "ihsym/rs/symphony/merchantpos/login").openConnection() as HttpURLConnection
        login.requestMethod = "POST"
        login.doOutput = true
        login.setRequestProperty("Authorization", Utils.getBasicToken())
        login.setRequestProperty("Content-Type", "application/json")
        val request = LoginRequest.Request(
            PosServer.USER_1, PosServer.PASSWORD_1, "android", "", "another-phone", PosServer.COUNTER_1, "Y"
        )
        login.outputStream.use { it.write(Gson().toJson(LoginRequest(request)).toByteArray()) }
        assertEquals(200, login.responseCode)

        CameraStandIn.show(PosServer.VALUE_CODES[0])
        dismissAlert("Another device is registered for this counter.")
        assertTrue(scanner.isFinishing)
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertEquals("", Utils.getString(app, "ssn_tkn"))
    }
}
