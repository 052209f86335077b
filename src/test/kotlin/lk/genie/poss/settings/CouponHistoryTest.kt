/*
 * Tests the coupon redemption history opened from Settings and its detail screen. Each test
 * redeems coupons as a second client using the app's own session token, so they are on the server
 * before the screen loads; history() then opens the list. list() lays the RecyclerView out so the
 * paging adapter binds rows and asks for further pages, and rows(n) polls until both the adapter
 * and the count label show n. open() taps a row and returns the detail screen's views, and pick()
 * sets a filter date through its date picker.
 */
package lk.genie.poss.settings

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.widget.EditText
import android.widget.TextView
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.ConcatAdapter
import java.math.BigDecimal
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import lk.genie.R
import lk.genie.poss.AppTestSupport
import lk.genie.poss.data.model.coupon.RedeemCouponRequest
import lk.genie.poss.data.util.Utils
import lk.genie.poss.stubs.PosServer
import lk.genie.poss.ui.home.HomeActivity
import lk.genie.poss.ui.settings.CouponRedeemHistoryActivity
import lk.genie.poss.ui.settings.CouponRedeemedDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class CouponHistoryTest : AppTestSupport() {

    private val codes = PosServer.PERCENTAGE_CODES + PosServer.VALUE_CODES + PosServer.ITEM_CODES
    private val item = PosServer.ITEM_CODES[0]
    private val value = PosServer.VALUE_CODES[0]

    /** Redeems the coupons on the stand-in with the app's session, as a second client; ids follow its list. */
    private fun redeem(vararg redeemed: String) = redeemed.forEach {
        post("sess/redeem/coupon", "Session-Token", Utils.getString(app, "ssn_tkn"), RedeemCouponRequest(
            RedeemCouponRequest.Request(401, 0, 1001 + codes.indexOf(it), it, 101, 201, "QR", BigDecimal(5000), "", 301)))
    }

    /** Logs in, redeems the coupons and opens the history from Settings. */
    private fun history(vararg redeemed: String, home: HomeActivity = logIn()): CouponRedeemHistoryActivity {
        redeem(*redeemed)
        // The optional home lets a test log in first and change the session before the list is
        // opened.
        val settings = openFromSettings(R.id.llCouponHistory, home)
        assertEquals("Settings", settings.binding.homeHeader.tvHeaderText.text)
        return next(CouponRedeemHistoryActivity::class.java)
    }

    /** Lays the list out, which binds its rows, and returns it. */
    private fun CouponRedeemHistoryActivity.list() = binding.rvCoupons.apply {
        // An exact 480 by 9000 size leaves room for all 24 rows, so every row is bound; a
        // RecyclerView that is never laid out binds no rows, and findViewHolderForAdapterPosition
        // gives null.
        measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(9000, MeasureSpec.EXACTLY))
        layout(0, 0, 480, 9000)
    }

    /** Waits until the list holds n rows and the count shows n, and returns the rows' views. */
    private fun CouponRedeemHistoryActivity.rows(n: Int): List<View> {
        // Laying the list out on each pass binds the last rows, which is what makes the paging
        // adapter load the next page.
        waitUntil { list(); adapter.itemCount == n && binding.txtCouponCount.text.toString() == "$n" }
        // The !! holds only while all n rows fit in the height that list() gives.
        return (0 until n).map { list().findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun View.open(): View {
        findViewById<View>(R.id.rlMain).performClick()
        // The decor view lets text() look ids up among the detail screen's views.
        return next(CouponRedeemedDetailActivity::class.java).window.decorView
    }

    /** Picks the date in the filter's field through its date picker. */
    private fun View.pick(year: Int, month: Int, day: Int) {
        performClick()
        // The click is expected to open a date picker; anything else fails this cast.
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(year, month, day)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs what the pick posted to the main thread before the test checks the OK button.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun showsTodaysRedemptionsOfThisCounter() {
        val history = history(item, value)
        // Newest first: the value coupon was redeemed after the item coupon, so it is row 0.
        val rows = history.rows(2)
        assertEquals("Today", history.binding.txtDate.text)
        assertEquals(listOf("LKR 250 Off Pack", "Free Coffee Pack"), rows.map { it.text(R.id.txtCouponName) })
        // The list shows times as yyyy/MM/dd HH:mm:ss, the form Utils.getDateFormatted gives.
        assertTrue(rows.all { it.text(R.id.txtCouponDate).matches(Regex("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d")) })
        rows[0].open()
    }

    @Test
    fun aRowOpensItsRedemptionsDetail() {
        val rows = history(item, value).rows(2)
        // Row 0 is the value coupon and row 1 the item coupon, as in
        // showsTodaysRedemptionsOfThisCounter.
        for ((i, type) in listOf("Value", "Item").withIndex()) {
            val detail = rows[i].open()
            // The detail fills in after its own load, so the test waits until the code is shown.
            waitUntil { detail.text(R.id.txt_coupon_code) != "" }
            val sentence = if (i == 0) "You redeemed a value coupon for" else "You redeemed an item coupon for"
            assertEquals(
                listOf("94771234567", rows[i].text(R.id.txtCouponName), listOf(value, item)[i], type, sentence,
                    rows[i].text(R.id.txtCouponDate)),
                listOf(R.id.tvCusMobile, R.id.txt_coupon_name, R.id.txt_coupon_code, R.id.txt_type, R.id.tv_coupon_text,
                    R.id.txt_date).map { detail.text(it) })
        }
    }

    @Test
    fun filterTakesBothDatesOrNeitherAndReloadsWithTheReference() {
        val history = history(item, value)
        history.rows(2)
        val today = Calendar.getInstance()
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(today.time)
        fun filter(from: List<Int>?, to: List<Int>?, reference: String) {
            history.findViewById<View>(R.id.ibFilter).performClick()
            val dialog = ShadowDialog.getLatestDialog()
            val ok = dialog.findViewById<View>(R.id.buttonOk)
            val fields = listOf(R.id.tvSelectFromDate, R.id.tvSelectToDate).map { dialog.findViewById<TextView>(it) }
            // With no dates picked OK is on, since the filter takes neither date.
            assertTrue(ok.isEnabled)
            if (from != null && to != null) {
                fields[0].pick(from[0], from[1], from[2])
                // One date alone turns OK off, and a blank To date keeps it off.
                assertFalse(ok.isEnabled)
                fields[1].text = " "
                assertFalse(ok.isEnabled)
                fields[1].pick(to[0], to[1], to[2])
                assertTrue(ok.isEnabled)
            }
            dialog.findViewById<EditText>(R.id.etReference).setText(reference)
            ok.performClick()
        }

        // Calendar months count from 0, so 0 is January and 8 is September; nothing was redeemed
        // in that range, so the list is empty.
        filter(listOf(2020, 0, 1), listOf(2020, 8, 30), "")
        history.rows(0)
        // A date filter replaces "Today" with the range, written with dashes.
        assertEquals("2020-01-01 to 2020-09-30", history.binding.txtDate.text)

        val now = listOf(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH))
        filter(now, now, "TXN-000001")
        assertEquals(listOf("Free Coffee Pack"), history.rows(1).map { it.text(R.id.txtCouponName) })
        assertEquals("$day to $day", history.binding.txtDate.text)

        // Clearing both dates brings back today's list and its label.
        filter(null, null, "")
        history.rows(2)
        assertEquals("Today", history.binding.txtDate.text)
    }

    @Test
    fun loadsTenAtATimeUntilAnEmptyPageEndsTheList() {
        // 24 redemptions come in pages of 10, 10 and 4, and only an empty fourth page ends the
        // list.
        val history = history(*codes.toTypedArray())
        val rows = history.rows(24)
        // Item codes were redeemed last, so a coffee pack comes first, and PCT10-0001, redeemed
        // first, is last.
        assertEquals("Free Coffee Pack", rows[0].text(R.id.txtCouponName))
        assertEquals("10% Off Pack", rows[23].text(R.id.txtCouponName))
        // The list's footer follows the append state: the end, with no row of its own.
        val footer = (history.list().adapter as ConcatAdapter).adapters.last() as LoadStateAdapter<*>
        waitUntil { history.list(); footer.loadState.endOfPaginationReached }
        // The count is still 24 once the end is reached, so the footer adds no row.
        assertEquals(24, history.list().adapter!!.itemCount)
    }

    @Test
    fun aFailedPageShowsItsErrorAndRetryLoadsIt() {
        val home = logIn()
        // Eleven codes fill one page of ten and leave one for a second page.
        redeem(*codes.take(11).toTypedArray())
        openFromSettings(R.id.llCouponHistory, home)
        // Not yet shown, so no row is bound and the next page waits for the list's layout below.
        val history = Robolectric.buildActivity(CouponRedeemHistoryActivity::class.java, shadowOf(app).nextStartedActivity)
            .create().start().resume().get()
        // The first page can load without layout; the second waits for rows to be bound.
        waitUntil { history.adapter.itemCount == 10 }
        // The port is kept so the restarted server answers at the URL the app already uses.
        val port = URL(server.url).port
        server.stop()
        var footer: View? = null
        waitUntil {
            // Position 10 is the footer, right after the ten rows; laying out on each pass asks
            // for the failing page.
            footer = history.list().findViewHolderForAdapterPosition(10)?.itemView
            footer?.findViewById<View>(R.id.btnRefresh)?.visibility == View.VISIBLE
        }
        assertEquals("There seems to be a problem when connecting to Genie. Please try again later",
            footer!!.text(R.id.tvErrorMsg))
        server.start(port)
        footer!!.findViewById<View>(R.id.btnRefresh).performClick()
        // The eleventh code, PCT10-0001, was the first redeemed, so it ends the list once the
        // retry loads it.
        assertEquals("10% Off Pack", history.rows(11)[10].text(R.id.txtCouponName))
    }

    /**
     * Loads the list again through the filter, with neither date. The screen hears the service_error
     * broadcast only while resumed, which its first load may answer before; a reload's error reaches it.
     */
    private fun CouponRedeemHistoryActivity.reload() = apply {
        findViewById<View>(R.id.ibFilter).performClick()
        // OK with no dates picked reloads the unfiltered list.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonOk).performClick()
    }

    @Test
    fun historyErrorsAlertThenLogOutOrDeProvision() {
        val home = logIn()
        // The token is replaced before the list opens, so its loads meet an expired session.
        Utils.putString(app, "ssn_tkn", "expired")
        leavesToLogin(history(home = home).reload(), "Your session has expired. Please log in again.", loggedOut = true)

        val again = logIn()
        takeCounterFromAnotherDevice()
        leavesToLogin(history(home = again).reload(), "Another device is registered for this counter.", loggedOut = false)
    }

    @Test
    fun detailErrorsAlertThenLogOutOrDeProvision() {
        // The row is bound while the session is still valid; only the detail's request meets the
        // expired token.
        var row = history(item).rows(1)[0]
        Utils.putString(app, "ssn_tkn", "expired")
        row.findViewById<View>(R.id.rlMain).performClick()
        leavesToLogin(next(CouponRedeemedDetailActivity::class.java), "Your session has expired. Please log in again.", true)

        row = history().rows(1)[0]
        takeCounterFromAnotherDevice()
        row.findViewById<View>(R.id.rlMain).performClick()
        leavesToLogin(next(CouponRedeemedDetailActivity::class.java), "Another device is registered for this counter.", false)
    }

    @Test
    fun datesShowAsYearMonthDayAndImagesComeFromImgPart() {
        // Dashes in the date become slashes, and the time stays as it is.
        assertEquals("2024/09/07 08:05:03", Utils.getDateFormatted("2024-09-07 08:05:03"))
        val today = SimpleDateFormat("yyyy/MM/dd", Locale.US).format(Date())
        // Text that is not a date gives the current time, so the result starts with today's date.
        assertTrue(Utils.getDateFormatted("yesterday")!!.startsWith(today))
        assertEquals("https://coupon-images.example/pack_coffee.png", Utils.getCouponImage(app, "pack_coffee.png"))
    }
}
