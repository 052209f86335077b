/*
 * Collects a bill amount and a reference for a coupon passed in as JSON, works out the discount,
 * and hands the updated coupon to a confirmation screen. onCreate builds the view through setUI,
 * which parses the coupon into couponInfo, shows its worth, and wires the amount field so each
 * edit refreshes the save button and the currency label. Save runs openConfirmationScreen: item
 * coupons go straight to ItemCouponConfirmActivity, while others pass through processAmount, which
 * checks the minimum spend, fills discountedAmount and amountToBePaid, and opens
 * ValueCouponConfirmActivity. Both screens are launched through activityResultLauncher, whose
 * callback can close this screen and pass the result back to its caller.
 */
package lk.genie.poss.ui.coupon

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import com.google.gson.Gson

import dagger.hilt.android.AndroidEntryPoint

import java.math.BigDecimal
import java.math.RoundingMode

import lk.genie.R
import lk.genie.databinding.ActivityCouponEnterAmountBinding
import lk.genie.poss.data.model.coupon.CouponInfo
import lk.genie.poss.framework.ButtonStyle
import lk.genie.poss.framework.CurrencyTextWatcher
import lk.genie.poss.framework.CustomDialog

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent

@AndroidEntryPoint
class CouponEnterAmountActivity : Hilt_CouponEnterAmountActivity() {

    private lateinit var binding: ActivityCouponEnterAmountBinding
    /**
     * Null until setUI reads the "coupon_info_obj" extra; that one instance is then changed in
     * place by openConfirmationScreen and processAmount before being serialized for the next
     * screen.
     */
    private var couponInfo: CouponInfo? = null

    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * the result API requires. A returned "activity_load" is copied onto this activity's own
     * intent; without "call_function" it is also forwarded to this screen's caller as RESULT_OK
     * and this screen finishes, while with "call_function" the screen stays open. Cancelled
     * results and results without extras are ignored.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        val data = result.data
        if (result.resultCode == RESULT_OK) {
            if (data != null && data.extras != null) {
                val activityLoad = data.getStringExtra("activity_load")
                val callFunction = data.getStringExtra("call_function")
                if (activityLoad != null) {
                    intent.putExtra("activity_load", activityLoad)
                    if (callFunction == null) {
                        val resultIntent = Intent()
                        resultIntent.putExtra("activity_load", activityLoad)
                        setResult(RESULT_OK, resultIntent)
                        finish()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = ActivityCouponEnterAmountBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUI()
    }

    private fun setUI() {
        binding.homeHeader.ibSettings.visibility = View.GONE
        binding.homeHeader.ibUser.visibility = View.INVISIBLE
        binding.homeHeader.ibBack.visibility = View.VISIBLE
        binding.homeHeader.ibFilter.visibility = View.GONE
        binding.homeHeader.tvHeaderText.text = getString(R.string.coupon)

        binding.tvWorthValue.text = ""

        binding.etAmount.addTextChangedListener(CurrencyTextWatcher(binding.etAmount))
        // Losing focus rewrites the typed amount with two decimals and restores the divider
        // colour.
        binding.etAmount.setOnFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (!hasFocus) {
                updateAmount(binding.etAmount)
                binding.vDiv.setBackgroundColor(getColor(R.color.colorTextRef))
            }
        }

        binding.etAmount.setOnClickListener { view: View? -> }

        // Closing the soft keyboard runs the same normalisation as losing focus; if registering
        // this listener throws, the error is only logged and focus loss remains the only trigger.
        try {
            KeyboardVisibilityEvent.setEventListener(
                this
            ) { isOpen ->
                if (!isOpen) {
                    updateAmount(binding.etAmount)
                    binding.vDiv.setBackgroundColor(getColor(R.color.colorTextRef))
                }
            }
        } catch (e: Exception) {
            Log.i("GeniePos", "Error :" + e.message)
        }

        binding.homeHeader.ibBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Each edit, including the rewrites done by updateAmount, recomputes the save button state
        // and the currency label.
        binding.etAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                checkValues()
                setPlaceHolder(binding.etAmount.text.toString())
            }
        })

        binding.btnSave.setOnClickListener {
            openConfirmationScreen()
        }

        val info = intent.getStringExtra("coupon_info_obj")
        if (info != null) {
            couponInfo = Gson().fromJson(info, CouponInfo::class.java)
            if (couponInfo != null) {

                // For a percentage coupon with couponDiscountValue "10" this shows "10%"; any
                // other type shows couponValue as it stands.
                val couponWorthValue =
                    if ("PERCENTAGE" == couponInfo?.discountValueType) {
                        couponInfo!!.couponDiscountValue + "%"
                    } else {
                        couponInfo!!.couponValue
                    }

                binding.tvWorthValue.text = couponWorthValue

                // Item coupons need no bill amount: the label switches to the item coupon text,
                // couponName replaces the worth value when non-empty, and the amount field and its
                // labels are hidden.
                if ("ITEM" == couponInfo?.couponValueType) {
                    binding.tvLblWorth.text = getString(R.string.item_coupon)
                    if (!TextUtils.isEmpty(couponInfo?.couponName)) {
                        binding.tvWorthValue.text = couponInfo?.couponName
                    }
                    binding.etAmount.visibility = View.GONE
                    binding.tvLkr.visibility = View.GONE
                    binding.llAmountLbl.visibility = View.GONE
                }
            }
        }

        // Runs after couponInfo is set, so checkValues already sees an item coupon and starts with
        // save enabled.
        setPlaceHolder("")
        checkValues()
    }

    /**
     * With empty text the field's left padding is 0 and the currency label is cleared; any other
     * text gets 37 dp of left padding, converted to pixels (74 px at density 2.0), with the
     * currency label shown. Right, top and bottom padding are kept as they are.
     */
    private fun setPlaceHolder(amountUpdatedAfter: String) {
        val endSpace = binding.etAmount.paddingRight
        val topSpace = binding.etAmount.paddingTop
        val bottomSpace = binding.etAmount.paddingBottom

        if ("".equals(amountUpdatedAfter, ignoreCase = true)) {
            val startSpace = 0
            binding.etAmount.setPadding(startSpace, topSpace, endSpace, bottomSpace)
            binding.tvLkr.isEnabled = true
            binding.tvLkr.setText("")
            binding.tvLkr.isEnabled = false
        } else {
            val startSpace = (37 * resources.displayMetrics.density).toInt()
            binding.etAmount.setPadding(startSpace, topSpace, endSpace, bottomSpace)
            binding.tvLkr.isEnabled = true
            binding.tvLkr.setText(getString(R.string.currency_rs_lkr))
            binding.tvLkr.isEnabled = false
        }
    }

    /**
     * Reached only for non-item coupons, from openConfirmationScreen. An empty field or a missing
     * coupon returns silently, with no alert and no navigation.
     */
    private fun processAmount() {
        val amountStr = binding.etAmount.text.toString().replace(",", "")
        if (amountStr.isEmpty()) {
            return
        }

        if (couponInfo == null) {
            return
        }

        // Rounds away from zero to two places, so "12.341" becomes 12.35. Text that is not a
        // number throws here and is alerted by the catch in openConfirmationScreen.
        val amount = BigDecimal(amountStr).setScale(2, RoundingMode.UP)
        var couponAmount = BigDecimal.ZERO

        // Failing the minimum spend shows an alert and opens no screen.
        val minimumSpendAmount = getMinimumSpendAmount(couponInfo!!.minimumSpendAmount)
        if (!checkMinimumSpendAmount(minimumSpendAmount, amount)) {
            CustomDialog().showMinimumTxnAmtValidationFailAlert(this)
        } else {
            val couponValue = couponInfo!!.couponDiscountValue
            val couponCapValue = BigDecimal(couponValue)

            // For non-percentage coupons the discount stays at the coupon discount value
            var calculatedDiscount: BigDecimal = couponCapValue
            var amountToBePaidForBill = BigDecimal.ZERO


            // Example: amount 1000.00, discount value "10", maximum "50": 10 / 100 = 0.1, 1000.00
            // × 0.1 = 100.000, capped to 50, so 950.00 is to be paid. divide without a rounding
            // mode is exact here because dividing by 100 always terminates.
            if ("PERCENTAGE" == couponInfo?.discountValueType) {
                val couponDiscountMaxValue = couponInfo!!.maxCouponDiscountValue
                val couponMaxDiscountLimitValue = BigDecimal(couponDiscountMaxValue)

                val oneHundred = BigDecimal(100)

                val percentageVal: BigDecimal = couponCapValue.divide(oneHundred)
                calculatedDiscount = amount.multiply(percentageVal)

                if (calculatedDiscount > couponMaxDiscountLimitValue) {
                    calculatedDiscount = couponMaxDiscountLimitValue
                }

                amountToBePaidForBill = amount.subtract(calculatedDiscount)
            } else {
                // Fixed-value coupons subtract couponValue from the amount, e.g. 500.00 − "200"
                // gives 300.00, while discountedAmount keeps couponDiscountValue.
                val couponCapLimitValue = couponInfo!!.couponValue

                val couponCapLimit = BigDecimal(couponCapLimitValue)
                amountToBePaidForBill = amount.subtract(couponCapLimit)
            }

            couponInfo?.discountedAmount = calculatedDiscount
            couponInfo?.amountToBePaid = amountToBePaidForBill
            couponInfo?.reference = binding.etReference.text.toString()
            // billAmount takes the field text as displayed, grouping commas included, not the
            // rounded amount.
            couponInfo?.billAmount = binding.etAmount.text.toString()

            val couponInfoStr = Gson().toJson(couponInfo)
            val couponConfirmIntent = Intent(this, ValueCouponConfirmActivity::class.java)
            couponConfirmIntent.putExtra("coupon_info_obj", couponInfoStr)
            activityResultLauncher.launch(couponConfirmIntent)
        }
    }

    /**
     * An empty string means no minimum; any other text must parse as a number, otherwise the
     * exception reaches the catch in openConfirmationScreen.
     */
    private fun getMinimumSpendAmount(minimumSpendAmount: String): BigDecimal {
        return if (TextUtils.isEmpty(minimumSpendAmount)) {
            BigDecimal.ZERO
        } else {
            BigDecimal(minimumSpendAmount)
        }
    }

    /**
     * Example: a minimum of 1000 with a bill of 999.99 gives compareTo 1, so false; a bill of
     * 1000.00 gives 0, so true.
     */
    private fun checkMinimumSpendAmount(
        minimumSpendAmount: BigDecimal,
        billAmount: BigDecimal
    ): Boolean {
        // BigDecimal equals also compares scale, so "0.00" skips this shortcut but still passes
        // the compareTo below for any bill of zero or more.
        if (minimumSpendAmount == BigDecimal.ZERO) {
            return true
        }

        // 0 if (x == y), -1 if (x < y) or 1 if (x > y)
        return minimumSpendAmount.compareTo(billAmount) <= 0
    }

    /**
     * Item coupons leave save enabled whatever the field holds. For others the button is disabled
     * first and re-enabled only when the exact text is outside the listed strings, e.g. "0.50"
     * enables it.
     */
    private fun checkValues() {
        if (null != couponInfo) {
            if ("ITEM" == couponInfo?.couponValueType) {
                ButtonStyle.buttonEnable(binding.btnSave, this)
                return
            }
        }
        ButtonStyle.buttonDisable(binding.btnSave, this)
        // Empty or zero amounts keep the save button disabled
        when (binding.etAmount.text.toString()) {
            "", " ", ".", "0", ".0", "0.", "0.0", "0.00" -> {
            }
            else -> {
                ButtonStyle.buttonEnable(binding.btnSave, this)
            }
        }
    }

    /**
     * Writing the rounded text back fires the field's text watchers again, so the button state and
     * currency label refresh.
     */
    private fun updateAmount(etAmount: EditText) {
        // Grouping commas are stripped because BigDecimal rejects them; a lone point is no number
        // and stays as typed.
        val str = etAmount.text.toString().replace(",", "")
        if (str.isNotEmpty() && str != ".") {
            val amount = twoDecimalPlaces(str)
            etAmount.setText(amount)
        }
    }

    /**
     * Rounds away from zero to two places: "7.001" gives "7.01", "5" gives "5.00".
     */
    private fun twoDecimalPlaces(amount: String): String {
        val decimal = BigDecimal(amount)
        val precision = decimal.setScale(2, RoundingMode.UP)
        return precision.toString()
    }

    /**
     * The raw extra only decides whether anything happens; the coupon type read from couponInfo
     * picks the path. The reference is copied first so both paths carry it. Number parsing
     * failures thrown from processAmount also land in this catch and show the generic alert.
     */
    private fun openConfirmationScreen() {

        // The catch also covers couponInfo!! when no coupon was loaded, and alerts.
        try {
            val data = intent.getStringExtra("coupon_info_obj")
            couponInfo!!.reference = binding.etReference.text.toString()
            if (data != null) {
                if ("ITEM" == couponInfo!!.couponValueType) {
                    val couponInfoStr = Gson().toJson(couponInfo)
                    val couponConfirmIntent =
                        Intent(this, ItemCouponConfirmActivity::class.java)
                    couponConfirmIntent.putExtra("coupon_info_obj", couponInfoStr)
                    activityResultLauncher.launch(couponConfirmIntent)
                } else {
                    processAmount()
                }
            }
        } catch (e: Exception) {
            Log.i("GeniePos", "Error: " + e.message)
            CustomDialog().showAlert(this, getString(R.string.something_went_wrong)) {}
        }
    }
}
