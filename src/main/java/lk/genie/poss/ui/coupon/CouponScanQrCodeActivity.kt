/*
 * Reads a coupon code from the camera's QR reader or from a typed field, asks the coupon view
 * model to verify it, and opens the amount entry screen on success. Both input paths stop the
 * scanner, set couponQrType, and call verifyCoupon, which also stores the code in couponCode. The
 * observer of verifyCouponResponse sends Success to nextScreen and Error to showError. Most error
 * alerts restart the scanner when dismissed. The result of the amount screen decides whether this
 * screen passes activity_load back to its caller and finishes.
 */
package lk.genie.poss.ui.coupon

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.PointF
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.dlazaro66.qrcodereaderview.QRCodeReaderView
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import lk.genie.R
import lk.genie.databinding.ActivityScanCouponQrCodeBinding
import lk.genie.poss.data.api.NetworkResult
import lk.genie.poss.data.model.coupon.VerifyCouponRequest
import lk.genie.poss.data.model.coupon.VerifyCouponResponse
import lk.genie.poss.data.util.Utils
import lk.genie.poss.framework.ButtonStyle
import lk.genie.poss.framework.CustomDialog
import lk.genie.poss.presentation.viewModel.CouponViewModel

@AndroidEntryPoint
class CouponScanQrCodeActivity : QRCodeReaderView.OnQRCodeReadListener, Hilt_CouponScanQrCodeActivity() {

    private val couponViewModel by viewModels<CouponViewModel>()
    private lateinit var binding: ActivityScanCouponQrCodeBinding

    /**
     * Both fields are written before each verification request and copied into the coupon info by
     * nextScreen.
     */
    private var couponCode = ""
    private var couponQrType = ""

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityScanCouponQrCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUi(savedInstanceState)
    }

    private fun setUi(savedInstanceState: Bundle?) {

        initCameraModule(savedInstanceState)

        binding.btnClose.setOnClickListener {
            finish()
        }

        // Runs checkValues on every edit, so the Next button always follows the field's current
        // text.
        binding.etCouponCode.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(editable: Editable) {
                checkValues()
            }
        })

        // The scanner is stopped first, so a QR read cannot start a second verification while the
        // typed code is being checked. The local couponCode hides the field, and verifyCoupon
        // later stores it into the field.
        binding.btnNext.setOnClickListener {
            stopScanner()
            val couponCode = binding.etCouponCode.text.toString()

            couponQrType = "COUPON_CODE"
            Log.i("GeniePos", "Qr Type: $couponQrType")
            Log.i("GeniePos", "Qr Code(typed): $couponCode")
            verifyCoupon(couponCode)
        }

        // Loading shows the spinner, and both Success and Error hide it before handing the result
        // on. The observer is bound to this activity's lifecycle.
        couponViewModel.verifyCouponResponse.observe(this,{ response ->
            when(response){
                is NetworkResult.Success -> {
                    hideLoading()
                    nextScreen(response)
                }
                is NetworkResult.Error -> {
                    hideLoading()
                    showError(response)
                }
                is NetworkResult.Loading -> {
                    showLoading()
                }
            }
        })

        // Sets the initial state, which disables Next while the field is empty.
        checkValues()
    }

    fun startScanner(){
        binding.barcodeScanner.setQRDecodingEnabled(true)
        binding.barcodeScanner.startCamera()
    }

    private fun stopScanner(){
        binding.barcodeScanner.setQRDecodingEnabled(false)
        binding.barcodeScanner.stopCamera()
    }

    /**
     * Alert text comes from the first non-null source: the top-level message, then the response's
     * responseMessage, then its message, then a generic string. After a top-level message, codes
     * 7084 and 7083 de-provision the device, 7090 logs out with the stored user id, device id and
     * token, and any other code restarts the scanner.
     */
    private fun showError(response: NetworkResult.Error<VerifyCouponResponse>) {

        if(response.message != null) {

            CustomDialog().showAlert(
                this,
                response.message
            ) {
                if (response.code != null && (response.code == "7084" || response.code == "7083")) {
                    Utils.deProvisionDevice(this)
                } else if (response.code == "7090") {

                    val userId = Utils.getString(applicationContext, "key_user_id")
                    val deviceId = Utils.getString(applicationContext, "key_device_id")
                    val token = Utils.getBearerToken(applicationContext)
                    Utils.logout(this, userId, deviceId, token, application)

                } else {
                    startScanner()
                }
            }
        }

        else {
            if (response.data?.response?.responseMessage != null) {

                CustomDialog().showAlert(
                    this,
                    response.data.response.responseMessage
                ) {
                    startScanner()
                }
            } else if (response.data?.response?.message != null) {

                CustomDialog().showAlert(
                    this,
                    response.data.response.message
                ) {
                    startScanner()
                }
            } else {

                CustomDialog().showAlert(
                    this,
                    getString(R.string.something_went_wrong)
                ) {
                    startScanner()
                }
            }
        }
    }

    private fun initCameraModule(savedInstanceState: Bundle?) {

        // Autofocus is retried every 2000 ms.
        binding.barcodeScanner.setAutofocusInterval(2000L)
        binding.barcodeScanner.setOnQRCodeReadListener(this)
        binding.barcodeScanner.setBackCamera()
        startScanner()
    }

    private fun verifyCoupon(scanResult: String) {

        // Each id is a stored string converted with Utils.getIntValue.
        val userId  = Utils.getIntValue(Utils.getString(this, "key_user_id"))
        val counterId = Utils.getIntValue(Utils.getString(this, "key_counter_id"))
        val merchantId  = Utils.getIntValue(Utils.getString(this, "key_merchant_id"))
        val outletId = Utils.getIntValue(Utils.getString(this, "key_outlet_id"))

        couponCode = scanResult
        val request =  VerifyCouponRequest(VerifyCouponRequest.Request(userId, counterId, scanResult, merchantId, outletId))
        couponViewModel.verifyCoupon(Utils.getBearerToken(this),request)
    }

    private fun checkValues() {

        ButtonStyle.buttonDisable(binding.btnNext, this)

        // Next is enabled unless the text is exactly empty or exactly one space. For example, two
        // spaces still enable it.
        if (!(binding.etCouponCode.text.toString() == "" || binding.etCouponCode.text.toString() == " ")){
            ButtonStyle.buttonEnable(binding.btnNext, this)
        }
    }

    private fun nextScreen(response: NetworkResult.Success<VerifyCouponResponse>) {

        // When the success carries no couponInfo, no screen is launched and the scanner stays
        // stopped.
        response.data?.response?.couponInfo?.let { couponInfo ->
            couponInfo.apply {
                this.couponCode = this@CouponScanQrCodeActivity.couponCode
                this.couponQrType = this@CouponScanQrCodeActivity.couponQrType
            }

            // The coupon info, now holding the code and its input type, is passed as a JSON string
            // under "coupon_info_obj".
            val couponInfoStr = Gson().toJson(couponInfo)
            val intent = Intent(this, CouponEnterAmountActivity::class.java)
            intent.putExtra("coupon_info_obj", couponInfoStr)
            activityResultLauncher.launch(intent)
        }
    }

    /**
     * The launcher is registered as a property initializer, so it exists before the activity is
     * started. An OK result with an activity_load extra copies that value into this activity's own
     * intent. If call_function is absent, it also returns activity_load to the caller and
     * finishes. Otherwise this screen stays open.
     */
    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val resultCode = result.resultCode
        val data = result.data

        if (resultCode == RESULT_OK && data != null) {
            val extras = data.extras
            if (extras != null) {
                val activityLoad = data.getStringExtra("activity_load")
                val callFunction = data.getStringExtra("call_function")

                if (activityLoad != null) {

                    intent.putExtra("activity_load", activityLoad)

                    if (callFunction==null){
                        val resultIntent = Intent()
                        resultIntent.putExtra("activity_load", activityLoad)
                        setResult(RESULT_OK, resultIntent)
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Restarts the camera every time the screen comes back, including after the amount screen
     * returns.
     */
    override fun onResume() {
        super.onResume()
        startScanner()
    }

    override fun onPause() {
        // The camera is released before the superclass pause runs.
        stopScanner()
        super.onPause()
    }

    override fun onQRCodeRead(text: String?, points: Array<out PointF>?) {
        // Decoding is turned off at once, so later frames are not decoded while verification runs.
        // A null text leaves decoding off but the camera running.
        binding.barcodeScanner.setQRDecodingEnabled(false)
        if (text != null) {
            stopScanner()

            couponQrType = "QR_CODE"
            couponCode = text
            Log.i("GeniePos", "Qr Type: ${couponQrType}")
            Log.i("GeniePos", "Qr Scan result: $text")
            verifyCoupon(couponCode)
        }
    }
}
