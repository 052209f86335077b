/*
 * Shows a paged list of redeemed coupons for a date range, starting with today. On creation, setUI
 * sets up the header, the RecyclerView and a load-state observer that toggles the loading
 * indicator, wires the filter dialog, and fetches the first page. getHistory builds a request from
 * the stored user and counter ids and pushes each PagingData from the view model into the adapter.
 * A local broadcast receiver, active only between onResume and onPause, updates the coupon count
 * and shows service errors, and some error codes lead to deprovisioning or logout. Tapping a row
 * opens a detail screen with the coupon serialized to JSON.
 */
package lk.genie.poss.ui.settings

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import lk.genie.R
import lk.genie.databinding.ActivityCouponRedeemHistoryBinding
import lk.genie.poss.data.model.settings.CouponRedeemHistoryRequest
import lk.genie.poss.data.model.settings.RedeemedCoupon
import lk.genie.poss.data.util.Utils
import lk.genie.poss.framework.CustomDialog
import lk.genie.poss.presentation.adapter.CouponRedeemedHistoryAdapter
import lk.genie.poss.presentation.adapter.CouponRedeemedHistoryLoadStateAdapter
import lk.genie.poss.presentation.viewModel.SettingsViewModel

@AndroidEntryPoint
class CouponRedeemHistoryActivity : Hilt_CouponRedeemHistoryActivity() {
    /**
     * Assigned in onCreate before any other member reads it, so the receiver and the callbacks can
     * rely on it being initialized.
     */
    lateinit var binding: ActivityCouponRedeemHistoryBinding;

    /**
     * This field is overwritten in setAdapter, so the list, the click listener and the load-state
     * observer all use that newer instance.
     */
    @Inject
    lateinit var adapter: CouponRedeemedHistoryAdapter


    private val settingsViewModel: SettingsViewModel by viewModels()
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * These hold today's default range and are used again when the filter dialog returns two empty
     * dates.
     */
    lateinit var startDate: String
    lateinit var endDate: String

    /**
     * Registered as a property initializer, so it exists before the activity is started, which the
     * result API requires.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK && result.data != null && result.data?.extras != null) {
            // Only activity_load is copied back into this activity's own intent, and only when the
            // detail screen returns RESULT_OK with extras.
            val activityLoad = result.data?.getStringExtra("activity_load")
            val function = result.data?.getStringExtra("call_function")
            if (activityLoad != null) {
                intent.putExtra("activity_load", activityLoad)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCouponRedeemHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUI()

    }

    private fun setUI() {
        binding.homeHeader.ibSettings.visibility = View.GONE
        binding.homeHeader.ibUser.visibility = View.GONE
        binding.homeHeader.ibBack.visibility = View.VISIBLE
        binding.homeHeader.ibFilter.visibility = View.VISIBLE
        binding.homeHeader.tvHeaderText.text = getString(R.string.coupon_history)
        binding.txtCouponCount.text = ""

        //setting default start date and end date
        startDate = Utils.getFilterDate(Date())!! + " 00:00:00"
        endDate = Utils.getFilterDate(Date())!! + " 23:59:00"



        binding.homeHeader.ibBack.setOnClickListener {

            onBackPressedDispatcher.onBackPressed()

        }

        // The adapter must exist before the load-state collector below reads its loadStateFlow.
        setAdapter()

        // show progressbar while the list is refreshing
        lifecycleScope.launch(Dispatchers.Main) {
            // collectLatest drops the handling of an older state when a newer one arrives, so only
            // the current refresh state drives the indicator.
            adapter.loadStateFlow.collectLatest { loadStates ->
                if (loadStates.refresh is LoadState.Loading) {
                    showLoading()
                } else {
                    hideLoading()
                }
            }
        }

        binding.homeHeader.ibFilter.setOnClickListener {
            CustomDialog().showCouponFilterDialog(
                this@CouponRedeemHistoryActivity
            ) { fromDate: String, toDate: String, ref: String ->

                val dateRange = fromDate + " to " + toDate

                // Dates from the dialog get the same time suffixes as the defaults, so custom
                // ranges also cover whole days.
                val fromDateTime = "${fromDate} 00:00:00"
                val toDateTime = "${toDate} 23:59:00"


                // Submits empty data first, so the previous results are cleared before the new
                // query loads.
                adapter.submitData(lifecycle, PagingData.empty())
                // Both dates set uses the chosen range, and both empty falls back to today. If
                // only one date is set, no query runs and the list stays empty.
                if (!TextUtils.isEmpty(fromDate) && !TextUtils.isEmpty(toDate)) {
                    binding.txtDate.text =dateRange
                    getHistory(startDate = fromDateTime, endDate = toDateTime, ref = ref)
                } else if (TextUtils.isEmpty(fromDate) && TextUtils.isEmpty(toDate)) {
                    binding.txtDate.text = getString(R.string.today)
                    getHistory(startDate = startDate, endDate = endDate, ref = ref)
                }

            }
        }


        // The first load uses today's range with no reference filter.
        getHistory(startDate = startDate, endDate = endDate, ref = null)




    }


    private fun setAdapter() {
        adapter = CouponRedeemedHistoryAdapter()

        adapter.setOnItemClickListener { selectedCoupon ->
            showCouponDetails(selectedCoupon)
        }

        linearLayoutManager = LinearLayoutManager(this@CouponRedeemHistoryActivity);
        binding.rvCoupons.layoutManager = linearLayoutManager
        val headerLoadStateAdapter = CouponRedeemedHistoryLoadStateAdapter(adapter)
        // The same adapter is wrapped with header and footer load-state rows, so loading and error
        // rows appear at both ends of the list.
        binding.rvCoupons.adapter = adapter.withLoadStateHeaderAndFooter(
            footer = CouponRedeemedHistoryLoadStateAdapter(adapter),
            header = headerLoadStateAdapter
        )
    }

    private fun showCouponDetails(selectedCoupon: RedeemedCoupon) {

        // The whole coupon is passed as a JSON string extra instead of a Parcelable.
        val couponInfoObj: String = Gson().toJson(selectedCoupon)
        val intent = Intent(this@CouponRedeemHistoryActivity, CouponRedeemedDetailActivity::class.java)
        intent.putExtra("coupon_info_obj", couponInfoObj)
        // Launched through the result launcher so that a returned activity_load value can be
        // copied back into this activity's intent.
        activityResultLauncher.launch(intent)


    }

    fun getHistory(startDate: String, endDate: String, ref: String?) {
        // The user and counter ids come from stored string values and are converted to integers
        // for the request.
        val userId = Utils.getIntValue(Utils.getString(this@CouponRedeemHistoryActivity, "key_user_id"))
        val counterId = Utils.getIntValue(Utils.getString(this@CouponRedeemHistoryActivity, "key_counter_id"))

        // The two literal string arguments are sent unchanged with every request. Only the dates
        // and the reference vary between calls.
        val requestBody = CouponRedeemHistoryRequest.Request(
            userId,
            counterId,
            startDate,
            endDate,
            "0",
            "10",
            ref
        )
        val couponRedeemHistoryRequest = CouponRedeemHistoryRequest(requestBody)

        // Each call starts its own coroutine tied to the activity lifecycle. collectLatest cancels
        // an unfinished submitData when the flow emits a newer PagingData.
        lifecycleScope.launch {
            val list = settingsViewModel.getCouponRedeemedHistory(
                this@CouponRedeemHistoryActivity,
                couponRedeemHistoryRequest
            )
            list.collectLatest {
                adapter.submitData(it)
            }
        }



    }

    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent) {

            // The key is matched exactly as spelled, so senders must use "braodcast_type" with the
            // same spelling.
            val broadcastType: String? = intent.getStringExtra("braodcast_type")

            if ("coupon_history" == broadcastType) {

                val couponCount: String? = intent.getStringExtra("coupon_count")

                // A null count extra clears the text.
                binding.txtCouponCount.text = couponCount

            }
            if ("service_error" == broadcastType) {
                val errorCode: String? = intent.getStringExtra("error_code")
                val message: String? = intent.getStringExtra("error_msg")

                // Errors without a message are ignored, so no dialog and no follow-up action
                // happen for them.
                if (message != null) {

                    val activity: Activity = this@CouponRedeemHistoryActivity
                    CustomDialog().showAlert(
                        activity,
                        message
                    ) { positiveButtonClicked ->

                        if ("7084" == errorCode || "7083" == errorCode) {

                            Utils.deProvisionDevice(activity)

                        } else if ("7090" == errorCode) {

                            val userId = Utils.getString(
                                applicationContext,
                                "key_user_id"
                            )
                            val deviceId =
                                Utils.getString(applicationContext, "key_device_id")

                            val token = Utils.getBearerToken(applicationContext)

                            Utils.logout(activity, userId, deviceId, token, application)

                        }
                    }
                }


            }

        }
    }

    override fun onResume() {
        super.onResume()
        // The filter action must match the action string used by the senders, or this receiver
        // gets nothing.
        val intentFilter = IntentFilter("coupon_history_action")
        //Localbroadcast Manager for Coupon Redeemed Count
        if (mReceiver != null) LocalBroadcastManager.getInstance(this)
            .registerReceiver(mReceiver, intentFilter)


    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs after onPause has already unregistered the receiver. LocalBroadcastManager
        // ignores a receiver it does not hold.
        if (mReceiver != null) LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver)

    }

    override fun onPause() {
        super.onPause()
        if (mReceiver != null) LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver)

    }


}
