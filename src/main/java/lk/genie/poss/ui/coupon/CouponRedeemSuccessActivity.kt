/*
 * Shows the result of a coupon redemption. setUI first blanks and hides the optional fields, then
 * parses a CouponInfo from the JSON in the coupon_info_obj extra with Gson. updateUi then reveals
 * only the fields the coupon has data for. ITEM coupons show the item name, and other types show
 * the amount to pay, the bill amount and the coupon value. Both the back press and the save button
 * go through onNextScreen, which returns RESULT_OK with activity_load set to activity_home and
 * closes the screen.
 */
package lk.genie.poss.ui.coupon

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity

import com.google.gson.Gson

import dagger.hilt.android.AndroidEntryPoint

import java.math.BigDecimal
import java.math.RoundingMode

import lk.genie.databinding.ActivityCouponRedeemSuccessBinding
import lk.genie.poss.data.model.coupon.CouponInfo
import lk.genie.poss.data.util.Utils

@AndroidEntryPoint
class CouponRedeemSuccessActivity : AppCompatActivity() {

    /**
     * Stays null when the extra is missing or does not parse to an object.
     */
    private var couponInfo: CouponInfo? = null

    private lateinit var binding: ActivityCouponRedeemSuccessBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCouponRedeemSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUI()
    }

    private fun setUI() {
        // Everything starts blank and hidden so updateUi only has to switch on what the coupon
        // carries; without a usable extra the screen stays in this state.
        binding.tvBillAmount.text = ""
        binding.tvTxnRef.text = ""
        binding.tvCouponValue.text = ""
        binding.tvMerchantName.text = ""
        binding.tvCouponTxnRef.text = ""
        binding.tvItemCouponName.text = ""

        binding.tvAmtToBePaid.visibility = View.GONE
        binding.tvTxnRefLbl.visibility = View.GONE
        binding.tvTxnRef.visibility = View.GONE
        binding.tvItemLbl.visibility = View.GONE
        binding.tvItemCouponName.visibility = View.GONE
        binding.llAmount.visibility = View.GONE
        binding.tvAmtToBePaidLbl.visibility = View.GONE
        binding.viewSep3.visibility = View.GONE
        binding.viewSep5.visibility = View.GONE
        binding.tvCouponTxnRef.visibility = View.GONE
        binding.tvCouponTxnRefLbl.visibility = View.GONE

        // Back is intercepted and handled like the save button, so the caller receives RESULT_OK
        // with the extra instead of the default cancelled result.
        onBackPressedDispatcher.addCallback(
            this
        ) {
            onNextScreen()
        }

        val couponInfoStr = intent.getStringExtra("coupon_info_obj")

        if (couponInfoStr != null) {
            // Gson's fromJson returns null for empty JSON input, which the following null check
            // covers.
            couponInfo = Gson().fromJson(couponInfoStr, CouponInfo::class.java)
            if (couponInfo != null) {
                updateUi(couponInfo!!)
            }

        }


    }

    private fun updateUi(couponInfo: CouponInfo) {
        val transactionReferenceNoEmpty = !couponInfo.transactionReference.isNullOrEmpty()

        if (transactionReferenceNoEmpty) {
            binding.tvTxnRefLbl.visibility = View.VISIBLE
            binding.tvTxnRef.visibility = View.VISIBLE
            binding.tvTxnRef.text = couponInfo.transactionReference

            binding.viewSep3.visibility = View.VISIBLE
        }

        if (!couponInfo.extCouponTransactionReference.isNullOrEmpty()) {
            binding.viewSep5.visibility = View.VISIBLE

            binding.tvCouponTxnRefLbl.visibility = View.VISIBLE
            binding.tvCouponTxnRef.visibility = View.VISIBLE
            binding.tvCouponTxnRef.text = couponInfo.extCouponTransactionReference
        }

        if (!couponInfo.merchantName.isNullOrEmpty()) {
            binding.tvMerchantName.text = couponInfo.merchantName
        }

        // With the literal on the left, a null couponValueType does not throw and falls through to
        // the amount branch.
        if ("ITEM" == couponInfo.couponValueType) {
            binding.llAmount.visibility = View.GONE
            binding.llAmtToBePaid.visibility = View.GONE

            if (!couponInfo.couponName.isNullOrEmpty()) {
                binding.tvItemLbl.visibility = View.VISIBLE
                binding.tvItemCouponName.visibility = View.VISIBLE

                binding.tvItemCouponName.text = couponInfo.couponName



            }
        } else {
            binding.llAmount.visibility = View.VISIBLE
            binding.tvAmtToBePaid.visibility = View.VISIBLE
            binding.tvAmtToBePaidLbl.visibility = View.VISIBLE


            if (couponInfo.amountToBePaid != null) {
                // Zero or negative amounts show as 0.00; positive amounts are rounded away from
                // zero to two places, so 12.341 becomes 12.35 before Utils formats it.
                if (couponInfo.amountToBePaid <= BigDecimal(0)) {
                    binding.tvAmtToBePaid.text = "0.00"
                } else {
                    val amount =
                        couponInfo.amountToBePaid.setScale(2, RoundingMode.UP).toString()
                    val amountStr = Utils.getDecimalFormattedString(amount)
                    binding.tvAmtToBePaid.text = amountStr
                }
            }


            if (!couponInfo.billAmount.isNullOrEmpty()) {
                binding.tvBillAmount.text = couponInfo.billAmount
            }

            // PERCENTAGE coupons show discountValue followed by a percent sign, so 10 is shown as
            // 10%; other types show couponValue as given.
            val couponValueStr = if ("PERCENTAGE" == couponInfo.discountValueType) {
                "${couponInfo.discountValue}%"
            } else {
                couponInfo.couponValue

            }

            binding.tvCouponValue.text = couponValueStr

        }


        // The save button gets its listener only here, once a coupon has been parsed.
        binding.btnSave.setOnClickListener {
            onNextScreen()
        }
    }



    private fun onNextScreen() {
        // A fresh Intent that carries only the activity_load flag, set to activity_home, back to
        // the caller.
        val intent = Intent()
        intent.putExtra("activity_load", "activity_home")
        setResult(Activity.RESULT_OK, intent)
        finish()
    }


}
