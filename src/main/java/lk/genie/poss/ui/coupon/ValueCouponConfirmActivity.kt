/*
 * Shows a confirmation screen for redeeming a coupon, built from a CouponInfo passed as JSON in
 * the "coupon_info_obj" extra, and sends the redeem request through CouponViewModel when the save
 * button is pressed. setUI fills the fields from that object and subscribes to
 * redeemCouponResponse. A success result goes to nextScreen, which merges the locally held amounts
 * into the server's CouponInfo and opens CouponRedeemSuccessActivity through
 * activityResultLauncher. The couponInfo field is shared state that redeemCoupon and nextScreen
 * read with !!, so both depend on setUI having parsed it first.
 */
package lk.genie.poss.ui.coupon

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import java.math.RoundingMode
import lk.genie.R
import lk.genie.databinding.ActivityCouponConfirmBinding
import lk.genie.poss.data.api.NetworkResult
import lk.genie.poss.data.model.coupon.CouponInfo
import lk.genie.poss.data.model.coupon.RedeemCouponRequest
import lk.genie.poss.data.model.coupon.RedeemCouponResponse
import lk.genie.poss.data.util.Utils
import lk.genie.poss.framework.CustomDialog
import lk.genie.poss.presentation.viewModel.CouponViewModel

@AndroidEntryPoint
class ValueCouponConfirmActivity : Hilt_ValueCouponConfirmActivity() {

    private lateinit var binding: ActivityCouponConfirmBinding
    private val couponViewModel: CouponViewModel by viewModels()
    private var couponInfo: CouponInfo? = null

    /**
     * Created as a field initializer because the Activity Result API needs registration before the
     * activity is started; nextScreen launches it with the success screen.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                if (result.data != null && result.data!!.extras != null) {
                    val activityToLoad = result.data!!.getStringExtra("activity_load")
                    val callFunction = result.data!!.getStringExtra("call_function")

                    if (activityToLoad != null) {
                        // The value is copied into this screen's own intent in either case; when
                        // call_function is present the screen stays open instead of finishing.
                        intent.putExtra("activity_load", activityToLoad)
                        if (callFunction == null) {
                            // With no call_function, activity_load is passed up as this screen's
                            // result so the caller decides what to load next.
                            val resultIntent = Intent()
                            resultIntent.putExtra("activity_load", activityToLoad)
                            setResult(RESULT_OK, resultIntent)
                            finish()
                        }
                    }
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCouponConfirmBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUI()
    }

    private fun setUI() {
        // header
        binding.homeHeader.ibSettings.visibility = View.GONE
        binding.homeHeader.ibUser.visibility = View.GONE
        binding.homeHeader.ibBack.visibility = View.VISIBLE
        binding.homeHeader.ibFilter.visibility = View.GONE
        binding.homeHeader.tvHeaderText.setText(R.string.coupon_txn)

        // The layout's placeholder text is cleared and the reference row hidden, so fields with no
        // data in couponInfo stay blank.
        binding.tvWorthValue.text = ""
        binding.tvBillAmount.text = ""
        binding.tvTxnRef.text = ""
        binding.tvCouponValue.text = ""
        binding.tvTxnRefLbl.visibility = View.GONE
        binding.tvTxnRef.visibility = View.GONE

        // back press
        binding.homeHeader.ibBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // Nothing is shown and the save button gets no listener unless the extra parses to a
        // non-null CouponInfo.
        if (intent.getStringExtra("coupon_info_obj") != null) {
            couponInfo = Gson().fromJson(
                intent.getStringExtra("coupon_info_obj"),
                CouponInfo::class.java
            )
            if (couponInfo != null) {
                if (couponInfo?.amountToBePaid != null) {
                    // Zero or negative amounts show "0.00". A positive amount is rounded away from
                    // zero to two places before formatting, so 12.341 becomes 12.35.
                    if (couponInfo?.amountToBePaid!! <= BigDecimal(0)) {
                        binding.tvWorthValue.setText("0.00")
                    } else {
                        val decimalFormattedString = Utils.getDecimalFormattedString(
                            couponInfo!!.amountToBePaid.setScale(2, RoundingMode.UP).toString()
                        )
                        binding.tvWorthValue.text = decimalFormattedString
                    }
                }

                // The bill amount is shown as the raw string; redeemCoupon later parses this same
                // string after stripping commas.
                if (!TextUtils.isEmpty(couponInfo?.billAmount)) {
                    binding.tvBillAmount.text = couponInfo?.billAmount
                }

                // The reference row becomes visible only for a non-empty reference. redeemCoupon
                // reads the reference back from tvTxnRef, so it sends an empty string when there
                // is none.
                if (!TextUtils.isEmpty(couponInfo?.reference)) {
                    binding.tvTxnRefLbl.visibility = View.VISIBLE
                    binding.tvTxnRef.visibility = View.VISIBLE
                    binding.tvTxnRef.text = couponInfo?.reference
                }

                // A "PERCENTAGE" type shows the discount value with a percent sign, so 10 becomes
                // "10%". Any other type shows couponValue as given.
                binding.tvCouponValue.text = if ("PERCENTAGE" == couponInfo?.discountValueType) {
                    couponInfo?.couponDiscountValue.toString() + "%"
                } else {
                    couponInfo?.couponValue
                }

                // save button
                binding.btnSave.setOnClickListener { redeemCoupon() }
            }
        }

        // The observer is tied to this activity's lifecycle. It receives Loading, then Success or
        // Error, for each redeemCoupon call.
        couponViewModel.redeemCouponResponse.observe(this) { response ->
            when (response) {
                is NetworkResult.Loading -> {
                    showLoading()
                }
                is NetworkResult.Success -> {
                    hideLoading()
                    nextScreen(response)
                }
                is NetworkResult.Error -> {
                    hideLoading()
                    val message = response.message
                    if (message != null) {
                        // An alert appears only when the error carries a message. After it is
                        // dismissed, codes "7084" and "7083" deprovision the device and "7090"
                        // logs out with the stored user id, device id and bearer token.
                        CustomDialog().showAlert(
                            this@ValueCouponConfirmActivity,
                            message
                        ) { _ ->
                            if ("7084" == response.code || "7083" == response.code) {
                                Utils.deProvisionDevice(this@ValueCouponConfirmActivity)
                            } else if ("7090" == response.code) {
                                Utils.logout(
                                    this@ValueCouponConfirmActivity,
                                    Utils.getString(applicationContext, "key_user_id"),
                                    Utils.getString(applicationContext, "key_device_id"),
                                    Utils.getBearerToken(applicationContext),
                                    application
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    private fun nextScreen(apiResponse: NetworkResult.Success<RedeemCouponResponse>) {
        try {
            // If the response has no couponInfo, nothing happens and the user stays on this
            // screen.
            val couponInfo = apiResponse.data?.response?.couponInfo
            if (couponInfo != null) {
                // The amount to pay, bill amount and coupon value from this screen replace those
                // in the response, so the success screen shows the figures the user confirmed.
                couponInfo.amountToBePaid = this.couponInfo!!.amountToBePaid
                couponInfo.billAmount = this.couponInfo!!.billAmount
                couponInfo.couponValue = this.couponInfo!!.couponValue

                val couponInfoObj = Gson().toJson(couponInfo)
                val intent = Intent(this, CouponRedeemSuccessActivity::class.java)
                intent.putExtra("coupon_info_obj", couponInfoObj)
                activityResultLauncher.launch(intent)
            }
        } catch (ex: Exception) {
            // Any exception here, including one from the !! reads, is only logged and the screen
            // stays as it is.
            Log.i("GeniePos", "Error: " + ex.message)
        }
    }

    private fun redeemCoupon() {
        // The merchant, user, outlet and counter ids are stored as strings and converted with
        // Utils.getIntValue.
        val merchantId = Utils.getIntValue(
            Utils.getString(
                this@ValueCouponConfirmActivity,
                "key_merchant_id"
            )
        )
        val userId = Utils.getIntValue(
            Utils.getString(
                this@ValueCouponConfirmActivity,
                "key_user_id"
            )
        )
        val outletId = Utils.getIntValue(
            Utils.getString(
                this@ValueCouponConfirmActivity,
                "key_outlet_id"
            )
        )
        val counterId = Utils.getIntValue(
            Utils.getString(
                this@ValueCouponConfirmActivity,
                "key_counter_id"
            )
        )

        // Commas are removed so that "1,250.00" parses as 1250.00. The BigDecimal constructor
        // throws NumberFormatException for text that is still not numeric.
        val billAmount: BigDecimal = BigDecimal(
            couponInfo!!.billAmount.replace(",".toRegex(), "")
        )
        val reservedCustomerId: Int = couponInfo!!.reservedCustomerId
        val couponId: Int = couponInfo!!.couponId
        val couponCode = couponInfo!!.couponCode
        val couponQrType = couponInfo!!.couponQrType
        val reference: String = binding.tvTxnRef.text.toString()

        // The arguments are positional, so their order must match the Request constructor.
        val request = RedeemCouponRequest.Request(
            userId,
            reservedCustomerId,
            couponId,
            couponCode,
            merchantId,
            outletId,
            couponQrType,
            billAmount,
            reference,
            counterId
        )

        val redeemCouponRequest = RedeemCouponRequest(request)
        // The result is not returned here; it arrives through redeemCouponResponse, which setUI
        // observes.
        couponViewModel.redeemCoupon(
            Utils.getBearerToken(this@ValueCouponConfirmActivity),
            redeemCouponRequest
        )
    }
}
