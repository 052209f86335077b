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
import java.math.BigDecimal
import lk.genie.R
import lk.genie.poss.AppTestSupport
import lk.genie.poss.data.model.coupon.CouponInfo
import lk.genie.poss.stubs.CameraStandIn
import lk.genie.poss.ui.coupon.CouponEnterAmountActivity
import lk.genie.poss.ui.coupon.CouponScanQrCodeActivity
import lk.genie.poss.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.robolectric.Shadows.shadowOf

/** Home, logged in, with a back camera; the steps from its scan button to the coupon screens. */
abstract class CouponTestSupport : AppTestSupport() {

    /**
     * Set by openScanner, or directly by tests that need home without the scanner; later steps
     * read it to answer results back to home.
     */
    lateinit var home: HomeActivity
    /**
     * Set only by openScanner; reading it before that throws, as with any unset lateinit property.
     */
    lateinit var scanner: CouponScanQrCodeActivity

    @Before
    fun camera() = CameraStandIn.install(app)

    /** Taps the scan button and answers the system's camera permission dialog. */
    fun tapScan(grant: Boolean) {
        home.findViewById<View>(R.id.fabScanQr).performClick()
        // Taking the next started activity captures the permission request intent, which is
        // answered below. It also removes that start, so later next-activity checks see only what
        // the answer starts.
        val dialog = shadowOf(app).nextStartedActivity
        assertEquals(listOf(CAMERA), shadowOf(home).lastRequestedPermission.requestedPermissions.toList())
        // The grant is recorded on the application before the result arrives, so any permission
        // check made while handling the result agrees with the result arrays.
        if (grant) shadowOf(app).grantPermissions(CAMERA)
        // Builds the result the permission dialog returns, with one name and one grant code under
        // the extras the framework reads, matching the single requested permission.
        val result = Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(CAMERA))
            .putExtra(
                "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                intArrayOf(if (grant) PERMISSION_GRANTED else PERMISSION_DENIED)
            )
        shadowOf(home).receiveResult(dialog, Activity.RESULT_OK, result)
        // Runs posted main-looper work so that whatever the result handler schedules, such as
        // starting the scanner or showing the error, has happened before the caller checks.
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun openScanner(): CouponScanQrCodeActivity {
        home = logIn()
        tapScan(grant = true)
        scanner = next(CouponScanQrCodeActivity::class.java)
        CameraStandIn.openSurface(scanner.findViewById(R.id.barcodeScanner))
        return scanner
    }

    /** Types the code on the scanner and returns the amount screen the verified coupon opens. */
    fun verified(code: String): CouponEnterAmountActivity {
        openScanner()
        scanner.findViewById<EditText>(R.id.etCouponCode).setText(code)
        scanner.findViewById<View>(R.id.btnNext).performClick()
        return awaitNext(CouponEnterAmountActivity::class.java)
    }

    /** Types the bill, moves on to the reference field, types the reference and saves. */
    fun enterBill(amount: Activity, bill: String, reference: String = "") {
        // Focus is requested on each field before typing, so handling tied to focus changes runs
        // as on a device; the bill field is shown reformatted after focus leaves it.
        amount.findViewById<EditText>(R.id.etAmount).apply { requestFocus(); setText(bill) }
        amount.findViewById<EditText>(R.id.etReference).apply { requestFocus(); setText(reference) }
        amount.findViewById<View>(R.id.btnSave).performClick()
    }

    /**
     * Reads the coupon passed between screens as JSON under the coupon_info_obj extra; a missing
     * extra gives Gson a null string, and Gson then returns null.
     */
    fun couponInfo(intent: Intent): CouponInfo =
        Gson().fromJson(intent.getStringExtra("coupon_info_obj"), CouponInfo::class.java)

    /**
     * setScale(2) without a rounding mode throws if more than two decimals are non-zero, so an
     * unexpectedly precise amount fails the test. For example, 123.450 compares as 123.45, and
     * toPlainString avoids exponent notation.
     */
    fun assertAmount(expected: String, actual: BigDecimal) = assertEquals(expected, actual.setScale(2).toPlainString())

    /**
     * Collects the text of every TextView in the tree, depth-first in child order; EditText and
     * Button are included because they extend TextView.
     */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * True only for VISIBLE; both INVISIBLE and GONE count as not shown.
     */
    fun shown(activity: Activity, id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE
}
