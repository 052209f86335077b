/*
 * Shows the details of one redeemed coupon. It reads a RedeemedCoupon as JSON from the intent and
 * asks SettingsViewModel for its details, using the stored user and counter ids. When the LiveData
 * reports success, it fills the screen. The coupon must be parsed before getCouponDetails runs,
 * because that method dereferences it with !!, so the screen needs the coupon_info_obj extra. On
 * error, an alert is shown, and closing it may de-provision the device or log out, depending on
 * the error code.
 */
package lk.genie.poss.ui.settings

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import lk.genie.R
import lk.genie.databinding.ActivityCouponRedeemedDetailBinding
import lk.genie.poss.data.api.NetworkResult
import lk.genie.poss.data.model.settings.CouponDetailRequest
import lk.genie.poss.data.model.settings.CouponDetailResponse
import lk.genie.poss.data.model.settings.RedeemedCoupon
import lk.genie.poss.data.util.Utils
import lk.genie.poss.framework.CustomDialog
import lk.genie.poss.presentation.viewModel.SettingsViewModel

@AndroidEntryPoint
class CouponRedeemedDetailActivity: Hilt_CouponRedeemedDetailActivity() {

    /**
     * Stays null until setUI parses the intent extra.
     */
    private var coupon: RedeemedCoupon? = null
    private val settingsViewModel: SettingsViewModel by viewModels()
    private lateinit var binding: ActivityCouponRedeemedDetailBinding

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCouponRedeemedDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUI()
    }

    private fun setUI() {
        binding.homeHeader.ibSettings.setVisibility(View.GONE)
        binding.homeHeader.ibUser.setVisibility(View.GONE)
        binding.homeHeader.ibBack.setVisibility(View.VISIBLE)
        binding.homeHeader.ibFilter.setVisibility(View.INVISIBLE)
        binding.homeHeader.tvHeaderText.text = getString(R.string.coupon_history)
        // Fields start blank because nextScreen only writes values that are non-empty, so any
        // missing field stays empty.
        binding.tvCusMobile.text = ""
        binding.txtCouponName.text = ""
        binding.txtCouponCode.text = ""
        binding.txtType.text = ""
        binding.tvCouponText.text = ""
        binding.txtDate.text = ""
        binding.homeHeader.ibBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        val couponInfoObj = this.intent.getStringExtra("coupon_info_obj")

        if (couponInfoObj != null) {
            coupon = Gson().fromJson(couponInfoObj, RedeemedCoupon::class.java)
        }
        // Loading shows the progress indicator, and both Success and Error hide it again before
        // acting on the result.
        settingsViewModel.couponDetailResponse.observe(this) {
            when (it) {
                is NetworkResult.Loading -> {
                    showLoading()
                }
                is NetworkResult.Success -> {
                    hideLoading()
                    nextScreen(it)
                }
                is NetworkResult.Error -> {
                    hideLoading()
                    // An alert appears only when the error has a message; its callback ignores the
                    // Int argument and decides by the error code.
                    it.message?.let { message ->
                        CustomDialog().showAlert(this@CouponRedeemedDetailActivity,
                            message,
                            { _: Int ->
                                // 7084/7083 de-provision the device, 7090 logs the user out
                                if (it.code == "7084" || it.code == "7083") {
                                    Utils.deProvisionDevice(this@CouponRedeemedDetailActivity)
                                } else if (it.code == "7090") {
                                    // Logging out needs the stored user and device ids plus the
                                    // current bearer token.
                                    val userId = Utils.getString(applicationContext, "key_user_id")
                                    val deviceId = Utils.getString(applicationContext, "key_device_id")
                                    val token = Utils.getBearerToken(applicationContext)
                                    Utils.logout(this@CouponRedeemedDetailActivity, userId, deviceId, token, application )
                                }
                            })
                    }
                }
            }
        }
        getCouponDetails()
    }

    private fun getCouponDetails() {
        // The ids are stored as strings and turned into ints by Utils.getIntValue before the
        // request is built.
        val userId = Utils.getIntValue(Utils.getString(this, "key_user_id"))
        val counterId = Utils.getIntValue(Utils.getString(this, "key_counter_id"))
        val couponTransactionId = Utils.getIntValue(coupon!!.couponTransactionId)
        val couponDetailRequest = CouponDetailRequest(
            CouponDetailRequest.Request(userId, counterId, couponTransactionId))
        settingsViewModel.getCouponDetails(Utils.getBearerToken(this), couponDetailRequest)
    }

    private fun nextScreen(response: NetworkResult.Success<CouponDetailResponse>) {
        // Safe calls mean a response without data or details leaves every field blank.
        val couponDetailHistory = response.data?.response?.couponPosHistoryDetails
        if (couponDetailHistory != null) {
            if (!TextUtils.isEmpty(couponDetailHistory.customerPhone)) {
                binding.tvCusMobile.text = couponDetailHistory.customerPhone
            }
            if (!TextUtils.isEmpty(couponDetailHistory.couponPackName)) {
                binding.txtCouponName.text = couponDetailHistory.couponPackName
            }
            if(!TextUtils.isEmpty(couponDetailHistory.couponCode)) {
                binding.txtCouponCode.text = couponDetailHistory.couponCode
            }
            if(!TextUtils.isEmpty(couponDetailHistory.couponValueType)) {
                // For example, "ITEM" gives couponType "item", the type label "Item" and the text
                // "You redeemed an item coupon for".
                val couponType = couponDetailHistory.couponValueType.lowercase(Locale.ROOT)
                // replaceFirstChar titlecases only the first character, so the rest of the type
                // string stays lowercase.
                binding.txtType.text = couponDetailHistory.couponValueType.lowercase(Locale.ROOT).replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
                }
                var text: String
                // Only ITEM, compared without regard to case, gets the article "an"; every other
                // type gets "a".
                if ("ITEM".equals(couponDetailHistory.couponValueType, ignoreCase = true)) {
                    text = "You redeemed an $couponType coupon for"
                } else {
                    text = "You redeemed a $couponType coupon for"
                }
                binding.tvCouponText.text = text
            }

            // The image loads even when couponImage is empty; fit and centerCrop scale it to the
            // ImageView bounds.
            val path = Utils.getCouponImage(binding.root.context, couponDetailHistory.couponImage)
            Picasso.get().load(path).fit().centerCrop().into(binding.imgCouponImage)

            if (!TextUtils.isEmpty(couponDetailHistory.date)) {
                // The raw date string is reformatted by Utils.getDateFormatted before it is
                // displayed.
                val dateFormatted = Utils.getDateFormatted(couponDetailHistory.date)
                binding.txtDate.text = dateFormatted
            }
        }
    }
}
