/*
 * Sends coupon verification and redemption requests through the injected repository and publishes
 * each outcome as a NetworkResult on LiveData for the UI to observe. Each public call first posts
 * Loading and checks connectivity through Utils. It then collects the repository flow and turns
 * each emission into either the success result as it came in or an Error carrying a code and a
 * message. Verification and redemption use separate LiveData streams, so their results never
 * overwrite each other, while a repeated call on the same stream replaces that stream's earlier
 * value.
 */
package lk.genie.poss.presentation.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import lk.genie.R
import lk.genie.poss.data.api.NetworkResult
import lk.genie.poss.data.model.coupon.RedeemCouponRequest
import lk.genie.poss.data.model.coupon.RedeemCouponResponse
import lk.genie.poss.data.model.coupon.VerifyCouponRequest
import lk.genie.poss.data.model.coupon.VerifyCouponResponse
import lk.genie.poss.data.util.Utils
import lk.genie.poss.repository.Repository

/**
 * Extends AndroidViewModel so the Application is available both for the connectivity check and for
 * reading string resources used in error messages.
 */
@HiltViewModel
class CouponViewModel @Inject constructor(
    private val repository: Repository,
    application: Application
) : AndroidViewModel(application) {

    /**
     * Only this class writes the mutable holder, and observers get the read-only view below.
     */
    private val _verifyCouponResponse: MutableLiveData<NetworkResult<VerifyCouponResponse>> =
        MutableLiveData()
    val verifyCouponResponse: LiveData<NetworkResult<VerifyCouponResponse>> get() = _verifyCouponResponse

    private val _redeemCouponResponse: MutableLiveData<NetworkResult<RedeemCouponResponse>> =
        MutableLiveData()
    val redeemCouponResponse: LiveData<NetworkResult<RedeemCouponResponse>> get() = _redeemCouponResponse

    /**
     * Returns the launched Job, so a caller can cancel the request or wait for it to finish.
     */
    fun verifyCoupon(auth: String, verifyCouponRequest: VerifyCouponRequest) =
        viewModelScope.launch {
            // Posted before the connectivity check, so observers can show progress even when the
            // request ends at once with the no-internet error.
            _verifyCouponResponse.postValue(NetworkResult.Loading())
            try {
                if (Utils.isNetworkAvailable(getApplication<Application>())) {
                    // The repository flow is collected in a child coroutine of viewModelScope, so
                    // collection stops when the ViewModel is cleared.
                    viewModelScope.launch {
                        repository.verifyCoupon(auth, verifyCouponRequest).collect { networkResult ->
                            if (networkResult.data?.response?.responseCode == "00") {
                                // Only a body whose responseCode is exactly "00" counts as
                                // success, and the result is passed on unchanged. This block runs
                                // on viewModelScope's main dispatcher, so setting value directly
                                // reaches observers synchronously.
                                _verifyCouponResponse.value = networkResult
                            } else if (networkResult.message != null) {
                                _verifyCouponResponse.postValue(
                                    NetworkResult.Error(
                                        networkResult.code ?: "", networkResult.message
                                    )
                                )
                            } else if (networkResult.data?.response?.message != null) {
                                _verifyCouponResponse.postValue(
                                    NetworkResult.Error(
                                        networkResult.data.response.responseCode ?: "",
                                        networkResult.data.response.message
                                    )
                                )
                            } else if (networkResult.data?.response?.responseMessage != null) {
                                _verifyCouponResponse.postValue(
                                    NetworkResult.Error(
                                        networkResult.data?.response?.responseCode ?: "",
                                        networkResult.data.response.responseMessage
                                    )
                                )
                            } else {
                                _verifyCouponResponse.postValue(
                                    NetworkResult.Error(
                                        "", getApplication<Application>().applicationContext
                                            .getString(R.string.something_went_wrong)
                                    )
                                )
                            }
                        }
                    }
                } else {
                    // No request is made when offline, and the flow is never collected.
                    _verifyCouponResponse.postValue(
                        NetworkResult.Error(
                            "", getApplication<Application>().applicationContext
                                .getString(R.string.internet_not_available)
                        )
                    )
                }
            } catch (e: Exception) {
                // The exception's message is turned into text, so an exception without a message
                // produces the literal text "null".
                _verifyCouponResponse.postValue(NetworkResult.Error("", e.message.toString()))
            }
        }

    /**
     * Works the same way as verifyCoupon, including the Loading-first order and the same order of
     * error messages, but publishes to the redemption stream.
     */
    fun redeemCoupon(auth: String, redeemCouponRequest: RedeemCouponRequest) =
        viewModelScope.launch {
            _redeemCouponResponse.postValue(NetworkResult.Loading())
            try {
                if (Utils.isNetworkAvailable(getApplication<Application>())) {
                    viewModelScope.launch {
                        repository.redeemCoupon(auth, redeemCouponRequest).collect { networkResult ->
                            if (networkResult.data?.response?.responseCode == "00") {
                                // As with verification, success requires responseCode "00", and
                                // the result is set directly on the main thread.
                                _redeemCouponResponse.value = networkResult
                            } else if (networkResult.message != null) {
                                _redeemCouponResponse.postValue(
                                    NetworkResult.Error(
                                        networkResult.code ?: "", networkResult.message
                                    )
                                )
                            } else if (networkResult.data?.response?.message != null) {
                                _redeemCouponResponse.postValue(
                                    NetworkResult.Error(
                                        networkResult.data.response.responseCode ?: "",
                                        networkResult.data.response.message
                                    )
                                )
                            } else if (networkResult.data?.response?.responseMessage != null) {
                                _redeemCouponResponse.postValue(
                                    NetworkResult.Error(
                                        networkResult.data.response.responseCode ?: "",
                                        networkResult.data.response.responseMessage
                                    )
                                )
                            } else {
                                _redeemCouponResponse.postValue(
                                    NetworkResult.Error(
                                        "", getApplication<Application>().applicationContext
                                            .getString(R.string.something_went_wrong)
                                    )
                                )
                            }
                        }
                    }
                } else {
                    // The offline case posts the same no-internet message as verification and
                    // skips the repository call.
                    _redeemCouponResponse.postValue(
                        NetworkResult.Error(
                            "", getApplication<Application>().applicationContext
                                .getString(R.string.internet_not_available)
                        )
                    )
                }
            } catch (e: Exception) {
                // As in verifyCoupon, a missing exception message becomes the text "null" with an
                // empty code.
                _redeemCouponResponse.postValue(NetworkResult.Error("", e.message.toString()))
            }
        }
}
