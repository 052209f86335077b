package lk.genie.poss.coupon

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.google.gson.Gson
import java.math.BigDecimal
import lk.genie.R
import lk.genie.poss.data.util.Utils
import lk.genie.poss.stubs.PosServer
import lk.genie.poss.ui.coupon.CouponEnterAmountActivity
import lk.genie.poss.ui.coupon.CouponRedeemSuccessActivity
import lk.genie.poss.ui.coupon.ValueCouponConfirmActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowDisplay

class CouponRulesTest : CouponTestSupport() {

    /** The amount screen's intents for the codes, verified one after another on the scanner. */
    private fun amountIntents(vararg codes: String): List<Intent> {
        openScanner()
        return codes.map {
            scanner.findViewById<EditText>(R.id.etCouponCode).setText(it)
            scanner.findViewById<View>(R.id.btnNext).performClick()
            // awaitNext builds and shows the amount screen, and only its intent is kept for later
            // builds.
            awaitNext(CouponEnterAmountActivity::class.java).intent
        }
    }

    /**
     * Takes a fresh screen through Robolectric's full setup from a kept intent.
     */
    private fun <T : Activity> build(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).setup().get()

    /**
     * The soft keyboard covers the lower half of the window, or leaves it. Robolectric takes a
     * window's visible frame from the display, so the display's height stands for the frame.
     */
    private fun keyboard(activity: Activity, open: Boolean) {
        val root = activity.window.decorView
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(if (open) root.height / 2 else root.height)
        // A global layout lets the screen's layout listeners react to the changed frame without a
        // real layout pass.
        root.viewTreeObserver.dispatchOnGlobalLayout()
    }

    @Test
    fun billMustReachTheMinimumSpendAndThePercentageDiscountIsCapped() {
        // Per the expected amounts, the percentage coupon needs a bill of 1000 and takes 100 off
        // 1000 but only 500 off 6000, so its discount is capped. The value coupon needs 1500 and
        // takes 250 off it.
        val (percentage, value) = amountIntents(PosServer.PERCENTAGE_CODES[0], PosServer.VALUE_CODES[0])
        val cases = listOf(
            Triple(percentage, "999.99", null), Triple(percentage, "1000", "900.00"),
            Triple(percentage, "6000", "5500.00"), Triple(value, "1499.99", null), Triple(value, "1500", "1250.00")
        )
        for ((intent, bill, toPay) in cases) {
            enterBill(build(CouponEnterAmountActivity::class.java, intent), bill)
            // A null amount to pay marks a bill under the minimum: the alert must show, and OK
            // must start no screen.
            if (toPay == null) {
                val alert = ShadowDialog.getLatestDialog()
                assertTrue(alert.isShowing)
                assertTrue("The bill amount is less than the minimum spend amount of this coupon." in texts(alert.window!!.decorView))
                alert.findViewById<View>(R.id.btnOk).performClick()
                assertNull(shadowOf(app).nextStartedActivity)
            } else {
                // Otherwise the amount screen moves on, and the coupon in the started intent
                // carries the amount to pay.
                assertAmount(toPay, couponInfo(shadowOf(app).nextStartedActivity).amountToBePaid)
            }
        }
    }

    @Test
    fun amountIsGroupedAsTypedAndRoundedUpWhenTheFieldLosesFocusOrTheKeyboardCloses() {
        val amount = build(CouponEnterAmountActivity::class.java, amountIntents(PosServer.PERCENTAGE_CODES[0])[0])
        val field = amount.findViewById<EditText>(R.id.etAmount)
        field.requestFocus()
        field.setText("1234567.891")
        // Only the integer part is grouped, and the three decimals stay as typed while the field
        // has focus.
        assertEquals("1,234,567.891", field.text.toString())
        amount.findViewById<View>(R.id.etReference).requestFocus()
        // Losing focus rounds up to two places, so .891 becomes .90, not .89.
        assertEquals("1,234,567.90", field.text.toString())

        keyboard(amount, open = true)
        field.setText("5")
        // With the keyboard open nothing is rounded, and 5 becomes 5.00 only once it closes.
        assertEquals("5", field.text.toString())
        keyboard(amount, open = false)
        assertEquals("5.00", field.text.toString())

        field.requestFocus()
        field.setText(".")
        amount.findViewById<View>(R.id.etReference).requestFocus()
        // A lone point has nothing to round, so leaving the field keeps it as typed.
        assertEquals(".", field.text.toString())
    }

    @Test
    fun decimalFormattedStringGroupsTheWholePartOnly() {
        val cases = mapOf(
            "999" to "999", "1000" to "1,000", "1234567.891" to "1,234,567.891", "1234." to "1,234.", "0.5" to "0.5"
        )
        // Each pair is an input and its expected output: 1234. keeps its trailing point, and 0.5
        // has no thousands to group.
        for ((value, formatted) in cases) assertEquals(formatted, Utils.getDecimalFormattedString(value))
    }

    @Test
    fun saveStaysDisabledForTheZeroFormsAndIsAlwaysEnabledForItems() {
        val (percentage, item) = amountIntents(PosServer.PERCENTAGE_CODES[0], PosServer.ITEM_CODES[0])
        val amount = build(CouponEnterAmountActivity::class.java, percentage)
        val save = amount.findViewById<View>(R.id.btnSave)
        for (zero in listOf("", " ", ".", "0", ".0", "0.", "0.0", "0.00")) {
            amount.findViewById<EditText>(R.id.etAmount).setText(zero)
            // Blank, a lone point and each spelling of zero keep Save disabled, and the form is
            // the failure message.
            assertFalse(zero, save.isEnabled)
        }
        amount.findViewById<EditText>(R.id.etAmount).setText("0.01")
        assertTrue(save.isEnabled)
        // An item coupon's Save is enabled with the amount field left empty.
        assertTrue(build(CouponEnterAmountActivity::class.java, item).findViewById<View>(R.id.btnSave).isEnabled)
    }

    @Test
    fun amountToPayOfZeroOrLessShowsAsZeroAndNoneAsNothing() {
        val coupon = couponInfo(amountIntents(PosServer.VALUE_CODES[0])[0])
        coupon.amountToBePaid = BigDecimal("-150.00")
        coupon.billAmount = "100.00"
        val intent = { type: Class<*> -> Intent(app, type).putExtra("coupon_info_obj", Gson().toJson(coupon)) }
        val confirm = build(ValueCouponConfirmActivity::class.java, intent(ValueCouponConfirmActivity::class.java))
        // An amount to pay of -150.00 on a 100.00 bill shows as 0.00.
        assertEquals("0.00", text(confirm, R.id.tvWorthValue))
        // Without the amountToBePaid key the coupon has no amount to pay, which must show as
        // empty.
        val noAmount = Gson().toJsonTree(coupon).asJsonObject.apply { remove("amountToBePaid") }.toString()
        val absent = Intent(app, ValueCouponConfirmActivity::class.java).putExtra("coupon_info_obj", noAmount)
        assertEquals("", text(build(ValueCouponConfirmActivity::class.java, absent), R.id.tvWorthValue))
        val receipt = build(CouponRedeemSuccessActivity::class.java, intent(CouponRedeemSuccessActivity::class.java))
        assertEquals("0.00", text(receipt, R.id.tvAmtToBePaid))
    }

    @Test
    fun backFromConfirmKeepsTheAmountScreenAndBackFromTheReceiptReturnsHome() {
        val amount = build(CouponEnterAmountActivity::class.java, amountIntents(PosServer.VALUE_CODES[0])[0])
        enterBill(amount, "2000")
        var confirm = awaitNext(ValueCouponConfirmActivity::class.java)
        confirm.onBackPressedDispatcher.onBackPressed()
        // Robolectric does not pass results between separately built screens, so the confirm
        // screen's result is handed over here.
        shadowOf(amount).receiveResult(confirm.intent, shadowOf(confirm).resultCode, shadowOf(confirm).resultIntent)
        assertFalse(amount.isFinishing)

        // Saving again from the same amount screen must reach confirm a second time.
        amount.findViewById<View>(R.id.btnSave).performClick()
        confirm = awaitNext(ValueCouponConfirmActivity::class.java)
        confirm.findViewById<View>(R.id.btnSave).performClick()
        val receipt = awaitNext(CouponRedeemSuccessActivity::class.java)
        receipt.onBackPressedDispatcher.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(receipt).resultCode)
        // Back on the receipt ends it with RESULT_OK and an extra asking for the home screen.
        assertEquals("activity_home", shadowOf(receipt).resultIntent.getStringExtra("activity_load"))
    }
}
