package lk.genie.poss.coupon

import android.view.View
import android.widget.EditText
import lk.genie.R
import lk.genie.poss.data.util.Utils
import lk.genie.poss.stubs.CameraStandIn
import lk.genie.poss.stubs.PosServer
import lk.genie.poss.ui.coupon.CouponEnterAmountActivity
import lk.genie.poss.ui.coupon.CouponScanQrCodeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ScanCouponTest : CouponTestSupport() {

    @Test
    fun scanButtonOpensTheScannerOnlyWithTheCameraPermission() {
        home = logIn()
        tapScan(grant = false)
        // When the permission is denied nothing starts, and the permission error text appears
        // somewhere in home's window.
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(app.getString(R.string.permission_error) in texts(home.window.decorView))

        // A second tap, this time granted, opens the scanner, so a denial leaves the button
        // usable.
        tapScan(grant = true)
        next(CouponScanQrCodeActivity::class.java)
    }

    @Test
    fun scannedQrCodeIsVerifiedAndOpensTheAmountScreen() {
        openScanner()
        // The code arrives through the camera, so it is tagged QR_CODE; a typed code in the next
        // test is tagged COUPON_CODE.
        CameraStandIn.show(PosServer.PERCENTAGE_CODES[0])
        val coupon = couponInfo(awaitNext(CouponEnterAmountActivity::class.java).intent)
        assertEquals(PosServer.PERCENTAGE_CODES[0], coupon.couponCode)
        assertEquals("QR_CODE", coupon.couponQrType)
        assertEquals("PERCENTAGE", coupon.discountValueType)
    }

    @Test
    fun typedCodeIsVerifiedOnceNextIsEnabled() {
        openScanner()
        val code = scanner.findViewById<EditText>(R.id.etCouponCode)
        val next = scanner.findViewById<View>(R.id.btnNext)
        // Empty and single-space input both keep Next disabled, so a code made only of whitespace
        // counts as blank.
        for (blank in listOf("", " ")) {
            code.setText(blank)
            assertFalse(next.isEnabled)
        }
        code.setText(PosServer.ITEM_CODES[0])
        next.performClick()
        val coupon = couponInfo(awaitNext(CouponEnterAmountActivity::class.java).intent)
        assertEquals(PosServer.ITEM_CODES[0], coupon.couponCode)
        assertEquals("COUPON_CODE", coupon.couponQrType)
        assertEquals("Iced Coffee", coupon.couponName)
    }

    @Test
    fun verifyErrorRestartsTheScannerAndAnExpiredSessionLogsOut() {
        openScanner()
        scanner.findViewById<EditText>(R.id.etCouponCode).setText("NO-SUCH-CODE")
        scanner.findViewById<View>(R.id.btnNext).performClick()
        // An unknown code gets the server's error text and leaves the scanner open for another
        // try.
        assertEquals("Invalid coupon code.", ok())

        // The restarted camera reads the next code, which the server no longer accepts.
        Utils.putString(app, "ssn_tkn", "expired")
        CameraStandIn.show(PosServer.VALUE_CODES[0])
        leavesToLogin(scanner, "Your session has expired. Please log in again.", loggedOut = true)
    }

    @Test
    fun verifyOnACounterTakenByAnotherDeviceDeprovisions() {
        openScanner()
        // The counter is taken over while the scanner is already open, so the next scan's
        // verification is the first call to meet it.
        takeCounterFromAnotherDevice()
        CameraStandIn.show(PosServer.VALUE_CODES[0])
        leavesToLogin(scanner, "Another device is registered for this counter.", loggedOut = false)
    }
}
