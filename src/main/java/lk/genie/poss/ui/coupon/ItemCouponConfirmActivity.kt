/*
 * Shows a coupon passed in as JSON and, on confirmation, sends a redeem request through
 * CouponViewModel. onCreate calls setUI, which parses the coupon into couponInfo, fills the worth
 * and reference fields, wires the save button to redeemCoupon and observes the redeem result. A
 * successful redeem opens CouponRedeemSuccessActivity through activityResultLauncher. When that
 * screen returns an "activity_load" value without "call_function", this screen finishes and passes
 * the value back. An error shows an alert, and closing it may deprovision the device or log out,
 * depending on the error code.
 */
package lk.genie.poss.ui.coupon

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import lk.genie.R
import lk.genie.databinding.ActivityItemCouponConfirmBinding
import lk.genie.poss.data.api.NetworkResult
import lk.genie.poss.data.model.coupon.CouponInfo
import lk.genie.poss.data.model.coupon.RedeemCouponRequest
import lk.genie.poss.data.model.coupon.RedeemCouponResponse
import lk.genie.poss.data.util.Utils
import lk.genie.poss.framework.CustomDialog
import lk.genie.poss.presentation.viewModel.CouponViewModel

@AndroidEntryPoint
class ItemCouponConfirmActivity : Hilt_ItemCouponConfirmActivity() {
    private lateinit var binding: ActivityItemCouponConfirmBinding
    private val couponViewModel: CouponViewModel by viewModels()
    /**
     * redeemCoupon dereferences this with !!. That holds only because the save listener that calls
     * redeemCoupon is attached after this has been parsed to a non-null value.
     */
    private var couponInfo: CouponInfo? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivityItemCouponConfirmBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUI()
    }

    private fun setUI() {
        binding.homeHeader.ibSettings.setVisibility(View.GONE)
        binding.homeHeader.ibUser.setVisibility(View.GONE)
        binding.homeHeader.ibBack.setVisibility(View.VISIBLE)
        binding.homeHeader.ibFilter.setVisibility(View.GONE)
        binding.homeHeader.tvHeaderText.text = getString(R.string.coupon)

        // The reference field is hidden by default and shown only when the coupon has a non-empty
        // reference.
        binding.tilTxnReference.visibility=View.GONE

        binding.homeHeader.ibBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // Without this extra, or if it parses to null, no save listener is set, so the button does
        // nothing and the fields keep their layout defaults.
        intent.getStringExtra("coupon_info_obj")?.let {
            couponInfo=Gson().fromJson(it, CouponInfo::class.java)
            couponInfo?.let { couponInfo ->
                binding.btnSave.setOnClickListener {
                    redeemCoupon()
                }
                //Coupon worth
                couponInfo.couponName?.let {
                    // A null or empty coupon name leaves the layout's default worth text.
                    if(!TextUtils.isEmpty(it)) binding.tvWorthValue.text=it
                }
                //Reference
                couponInfo.reference?.let {
                    if(!TextUtils.isEmpty(it)) {
                        binding.tilTxnReference.visibility=View.VISIBLE
                        binding.etReference.setText(it)
                    }
                }
            }
        }

        // The observer is tied to this activity's lifecycle, so results from redeemCoupon arrive
        // here only while the screen is active.
        couponViewModel.redeemCouponResponse.observe(this) { response ->
            when(response){
                is NetworkResult.Loading -> {
                    showLoading()
                }
                is NetworkResult.Success -> {
                    hideLoading()
                    nextScreen(response)
                }
                is NetworkResult.Error -> {
                    hideLoading()
                    // A null message means no dialog is shown, and so neither the deprovision nor
                    // the logout runs.
                    response.message?.let {
                        CustomDialog().showAlert(
                            this,
                            it
                        ) {
                            // Codes are compared as strings. "7084" or "7083" deprovision the
                            // device, "7090" logs out with the stored user id, device id and
                            // token, and any other code only closes the alert.
                            if (response.code == "7084" || response.code == "7083") {
                                Utils.deProvisionDevice(this)
                            }else if (response.code == "7090") {
                                Utils.logout(
                                    this,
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

    /**
     * This is registered as a property initializer so registration happens during construction,
     * before the activity is started, as the Activity Result API requires.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    if (result.data != null && result.data!!.extras != null) {
                        val activityLoad = result.data!!.getStringExtra("activity_load")
                        val callFunction = result.data!!.getStringExtra("call_function")
                         if(activityLoad!=null){
                            // The value is also stored on this activity's own intent. If the
                            // result includes "call_function", this screen stays open with only
                            // that change.
                            intent.putExtra("activity_load", activityLoad)
                             if(callFunction==null){
                                 // This local intent shadows the activity's intent and carries
                                 // only "activity_load" back to the caller.
                                 val intent = Intent()
                                 intent.putExtra("activity_load", activityLoad)
                                 setResult(Activity.RESULT_OK, intent)
                                 finish()
                             }

                        }

                    }
                }
            }
        }

    private fun nextScreen(response: NetworkResult.Success<RedeemCouponResponse>) {
        // If the response, its inner response or its couponInfo is null, nothing is opened and the
        // screen stays as it is, with loading already hidden.
        response.data?.response?.couponInfo?.let {couponInfo->
            val intent= Intent(this, CouponRedeemSuccessActivity::class.java)
            intent.putExtra("coupon_info_obj",Gson().toJson(couponInfo))
            activityResultLauncher.launch(intent)
        }
    }

    private fun redeemCoupon() {
        // The session values are read as stored strings and converted with Utils.getIntValue
        // before going into the request.
        val userId = Utils.getIntValue(Utils.getString(this, "key_user_id"))

        val merchantId =
            Utils.getIntValue(Utils.getString(this, "key_merchant_id"))

        val outletId =
            Utils.getIntValue(Utils.getString(this, "key_outlet_id"))

        val counterId =
            Utils.getIntValue(Utils.getString(this, "key_counter_id"))

        val reservedCustomerId=couponInfo!!.reservedCustomerId
        val couponId=couponInfo!!.couponId
        val couponCode=couponInfo!!.couponCode
        val couponQrType=couponInfo!!.couponQrType
        val reference=couponInfo!!.reference


        // The unnamed null and reference fill the parameters that come between redeemMethod and
        // counterId. The coupon's QR type is sent as the redeem method.
        val requestBody = RedeemCouponRequest.Request(
            userId = userId,
            reservedCustomerId = reservedCustomerId,
            couponId = couponId,
            couponCode = couponCode,
            merchantId = merchantId,
            outletId = outletId,
            redeemMethod = couponQrType,
            null,
            reference,
            counterId = counterId
        )
        val request = RedeemCouponRequest(
            request = requestBody,
        )
        // The outcome is delivered to the redeemCouponResponse observer set up in setUI, not
        // returned here.
        couponViewModel.redeemCoupon(Utils.getBearerToken(this), request)
    }
}
