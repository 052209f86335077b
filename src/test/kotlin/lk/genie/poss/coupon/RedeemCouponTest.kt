package lk.genie.poss.coupon

import android.view.View
import lk.genie.R
import lk.genie.poss.data.util.Utils
import lk.genie.poss.stubs.PosServer
import lk.genie.poss.ui.coupon.CouponRedeemSuccessActivity
import lk.genie.poss.ui.coupon.ItemCouponConfirmActivity
import lk.genie.poss.ui.coupon.ValueCouponConfirmActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class RedeemCouponTest : CouponTestSupport() {

    @Test
    fun amountScreenSendsTheRoundedBillAndItsDiscountToConfirm() {
        val amount = verified(PosServer.PERCENTAGE_CODES[0])
        assertEquals("10%", text(amount, R.id.tvWorthValue))
        // At 10%, a bill of 1234.5 gives a discount of 123.45 and 1234.50 − 123.45 = 1111.05 to
        // pay; the bill field itself is regrouped to two decimals.
        enterBill(amount, "1234.5", "R-1")
        assertEquals("1,234.50", text(amount, R.id.etAmount))

        // Peek, not take, so the confirm start stays queued for the awaitNext below; the coupon
        // figures come from that start's intent.
        val coupon = couponInfo(shadowOf(app).peekNextStartedActivity())
        assertAmount("123.45", coupon.discountedAmount)
        assertAmount("1111.05", coupon.amountToBePaid)
        // The bill travels as the formatted display string with grouping, not as a number.
        assertEquals("1,234.50", coupon.billAmount)
        assertEquals("R-1", coupon.reference)
        awaitNext(ValueCouponConfirmActivity::class.java)
    }

    @Test
    fun valueConfirmShowsTheFiguresAndRedeemsTheCoupon() {
        // 6000 less 10% is 5500, which the confirm screen shows as the worth while the coupon
        // value keeps the percentage.
        enterBill(verified(PosServer.PERCENTAGE_CODES[0]), "6000", "R-2")
        val confirm = awaitNext(ValueCouponConfirmActivity::class.java)
        assertEquals("5,500.00", text(confirm, R.id.tvWorthValue))
        assertEquals("6,000.00", text(confirm, R.id.tvBillAmount))
        assertEquals("10%", text(confirm, R.id.tvCouponValue))
        assertEquals("R-2", text(confirm, R.id.tvTxnRef))

        confirm.findViewById<View>(R.id.btnSave).performClick()
        val receipt = couponInfo(awaitNext(CouponRedeemSuccessActivity::class.java).intent)
        assertEquals("R-2", receipt.transactionReference)
        assertAmount("5500.00", receipt.amountToBePaid)
        assertEquals("6,000.00", receipt.billAmount)
        // couponValue holds the bare number 10; the percent sign appears only on screen.
        assertEquals("10", receipt.couponValue)
    }

    @Test
    fun itemCouponSkipsTheAmountAndIsRedeemedFromItsConfirmScreen() {
        // An item coupon names its item in place of a worth and hides the bill field, so an empty
        // bill is typed into the hidden field and only the reference matters.
        val amount = verified(PosServer.ITEM_CODES[0])
        assertEquals("Item coupon", text(amount, R.id.tvLblWorth))
        assertEquals("Iced Coffee", text(amount, R.id.tvWorthValue))
        assertFalse(shown(amount, R.id.etAmount))
        enterBill(amount, "", "R-9")

        val confirm = awaitNext(ItemCouponConfirmActivity::class.java)
        assertEquals("Iced Coffee", text(confirm, R.id.tvWorthValue))
        assertEquals("R-9", text(confirm, R.id.etReference))
        confirm.findViewById<View>(R.id.btnSave).performClick()
        val receipt = awaitNext(CouponRedeemSuccessActivity::class.java)
        assertEquals("Iced Coffee", text(receipt, R.id.tvItemCouponName))
        assertEquals("R-9", text(receipt, R.id.tvTxnRef))
        // An item receipt hides the amount block.
        assertFalse(shown(receipt, R.id.llAmount))
    }

    @Test
    fun receiptShowsTheRedemptionAndDoneReturnsHome() {
        // A fixed coupon of 250 on a 2000 bill leaves 1750 to pay; no reference is typed, so the
        // confirm screen hides the reference row.
        val amount = verified(PosServer.VALUE_CODES[0])
        assertEquals("250", text(amount, R.id.tvWorthValue))
        enterBill(amount, "2000")
        val confirm = awaitNext(ValueCouponConfirmActivity::class.java)
        assertFalse(shown(confirm, R.id.tvTxnRef))
        confirm.findViewById<View>(R.id.btnSave).performClick()
        val receipt = awaitNext(CouponRedeemSuccessActivity::class.java)
        assertEquals(PosServer.MERCHANT_NAME, text(receipt, R.id.tvMerchantName))
        // With no typed reference, the receipt shows the transaction and coupon transaction
        // references returned for the redemption.
        assertEquals("TXN-000001", text(receipt, R.id.tvTxnRef))
        assertEquals("GCT-000001", text(receipt, R.id.tvCouponTxnRef))
        assertEquals("2,000.00", text(receipt, R.id.tvBillAmount))
        assertEquals("250", text(receipt, R.id.tvCouponValue))
        assertEquals("1,750.00", text(receipt, R.id.tvAmtToBePaid))
        assertFalse(shown(receipt, R.id.tvItemCouponName))

        receipt.findViewById<View>(R.id.btnSave).performClick()
        // Robolectric does not pass a finished activity's result to its parent by itself, so each
        // child's result is replayed in order from the receipt back to home, after checking that
        // the child finished.
        for ((parent, child) in listOf(confirm to receipt, amount to confirm, scanner to amount, home to scanner)) {
            assertTrue(child.isFinishing)
            shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        }
        // Home survives the chain, and its intent carries activity_load set to activity_home.
        assertFalse(home.isFinishing)
        assertEquals("activity_home", home.intent.getStringExtra("activity_load"))
    }

    @Test
    fun valueConfirmErrorEndsAnExpiredSession() {
        enterBill(verified(PosServer.VALUE_CODES[0]), "2000")
        val confirm = awaitNext(ValueCouponConfirmActivity::class.java)
        // Overwriting the stored session token with a value the server rejects makes the redeem
        // call fail as an expired session.
        Utils.putString(app, "ssn_tkn", "expired")
        confirm.findViewById<View>(R.id.btnSave).performClick()
        leavesToLogin(confirm, "Your session has expired. Please log in again.", loggedOut = true)
    }

    @Test
    fun itemConfirmErrorDeprovisionsACounterTakenByAnotherDevice() {
        // Item coupons need no bill, so an empty one still reaches the item confirm screen.
        enterBill(verified(PosServer.ITEM_CODES[0]), "")
        val confirm = awaitNext(ItemCouponConfirmActivity::class.java)
        takeCounterFromAnotherDevice()
        confirm.findViewById<View>(R.id.btnSave).performClick()
        leavesToLogin(confirm, "Another device is registered for this counter.", loggedOut = false)
    }
}
