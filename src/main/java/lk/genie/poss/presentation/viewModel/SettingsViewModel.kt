/*
 * Exposes three account features to a screen: a paged coupon redemption history, a coupon detail
 * lookup and a password change. The history comes back as a cached Flow of PagingData. The other
 * two calls run coroutines that publish Loading, then one success or Error result, into private
 * MutableLiveData that observers read through read-only LiveData views. Each of those two calls
 * first checks connectivity, then collects the repository's flow. It turns every emission into
 * either the untouched success result or an Error carrying the first message found.
 */
package lk.genie.poss.presentation.viewModel

import android.app.Activity
import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

import lk.genie.R
import lk.genie.poss.data.api.NetworkResult
import lk.genie.poss.data.model.settings.ChangeUserPasswordRequest
import lk.genie.poss.data.model.settings.ChangeUserPasswordResponse
import lk.genie.poss.data.model.settings.CouponDetailRequest
import lk.genie.poss.data.model.settings.CouponDetailResponse
import lk.genie.poss.data.model.settings.CouponRedeemHistoryRequest
import lk.genie.poss.data.model.settings.CouponRedeemHistoryResponse
import lk.genie.poss.data.model.settings.RedeemedCoupon
import lk.genie.poss.data.util.Utils
import lk.genie.poss.presentation.pagingSource.CouponRedeemedHistoryPagingDataSource
import lk.genie.poss.repository.Repository

/**
 * Depends on the Application rather than an Activity for connectivity checks and string resources,
 * so no screen is held past its lifetime.
 */
class SettingsViewModel @Inject constructor(private val repository: Repository, application: Application) :
    AndroidViewModel(application) {

    /**
     * Each mutable/read-only pair keeps writes inside this class; observers of the public property
     * always see the latest state.
     */
    private val _couponRedeemHistoryResponse = MutableLiveData<NetworkResult<CouponRedeemHistoryResponse>>()
    val couponRedeemHistoryResponse: LiveData<NetworkResult<CouponRedeemHistoryResponse>> =
        _couponRedeemHistoryResponse

    private val _changeUserPasswordResponse = MutableLiveData<NetworkResult<ChangeUserPasswordResponse>>()
    val changeUserPasswordResponse: LiveData<NetworkResult<ChangeUserPasswordResponse>> =
        _changeUserPasswordResponse

    /**
     * Emits Loading first, then, per repository emission, either the success result or an Error.
     */
    private val _couponDetailResponse = MutableLiveData<NetworkResult<CouponDetailResponse>>()
    val couponDetailResponse: LiveData<NetworkResult<CouponDetailResponse>> =
        _couponDetailResponse

    /**
     * Each call builds a new Pager, so calling again restarts paging from the first page instead
     * of reusing earlier pages.
     */
    fun getCouponRedeemedHistory(
        activity: Activity,
        couponRedeemHistoryRequest: CouponRedeemHistoryRequest
    ): Flow<PagingData<RedeemedCoupon>> {
        // With Paging's default initial load of three pages (60 items), the next 20 are requested
        // once the user reads within 15 items of the loaded end, around item 45.
        return Pager(
            PagingConfig(
                pageSize = 20,
                prefetchDistance = 15
            ),
            pagingSourceFactory = {
                // The application, not the activity: this factory outlives a recreated screen.
                CouponRedeemedHistoryPagingDataSource(
                    getApplication(),
                    repository,
                    couponRedeemHistoryRequest
                )
            }
        ).flow.cachedIn(viewModelScope)
    }

    /**
     * Same sequence as changePassword, but it writes into the coupon detail LiveData.
     */
    fun getCouponDetails(
        auth: String,
        couponDetailRequest: CouponDetailRequest
    ): Job = viewModelScope.launch {
        // postValue hands the value to the main thread, so observers see Loading even when this is
        // called off it.
        _couponDetailResponse.postValue(NetworkResult.Loading())
        try {
            // Offline requests never reach the repository and end with the localized no-internet
            // error instead.
            if (Utils.isNetworkAvailable(getApplication<Application>())) {
                // This nested launch is a sibling in viewModelScope, not a child of the returned
                // Job, so cancelling that Job does not stop collection; the outer coroutine
                // finishes once this one is started.
                viewModelScope.launch {
                    repository.getCouponDetails(auth, couponDetailRequest).collect { couponDetailResponse ->

                        if (couponDetailResponse.data?.response?.responseCode == "00") {
                            // Only a response code of "00" counts as success, and the repository's
                            // result is passed on unchanged, data included.
                            _couponDetailResponse.value = couponDetailResponse
                        } else if (couponDetailResponse.message != null) {
                            // The top-level message comes first, paired with the top-level code or
                            // "" when the code is null.
                            _couponDetailResponse.postValue(
                                NetworkResult.Error(
                                    couponDetailResponse.code ?: "",
                                    couponDetailResponse.message
                                )
                            )
                        } else if (couponDetailResponse.data?.response?.message != null) {
                            // Example: a null top-level message, code "05" and body message
                            // "Invalid coupon" give Error("05", "Invalid coupon").
                            _couponDetailResponse.postValue(
                                NetworkResult.Error(
                                    couponDetailResponse.data.response.responseCode ?: "",
                                    couponDetailResponse.data.response.message
                                )
                            )
                        } else if (couponDetailResponse.data?.response?.responseMessage != null) {
                            // Used only when both earlier messages are null; responseMessage is an
                            // alternative message field in the same body.
                            _couponDetailResponse.postValue(
                                NetworkResult.Error(
                                    couponDetailResponse.data.response.responseCode ?: "",
                                    couponDetailResponse.data.response.responseMessage
                                )
                            )
                        } else {
                            // With no message anywhere, the error code is empty and the text falls
                            // back to the generic localized string.
                            _couponDetailResponse.postValue(
                                NetworkResult.Error("", getApplication<Application>().applicationContext.getString(R.string.something_went_wrong))
                            )
                        }
                    }
                }
            } else {
                _couponDetailResponse.postValue(
                    NetworkResult.Error("", getApplication<Application>().applicationContext.getString(R.string.internet_not_available))
                )
            }
        } catch (exception: Exception) {
            // Catches failures raised while checking connectivity or launching, and reports the
            // exception text as an error with an empty code.
            _couponDetailResponse.postValue(NetworkResult.Error("", exception.message.toString()))
        }

    }


    /**
     * Returns the launch Job; observe changeUserPasswordResponse for the result rather than
     * joining the Job.
     */
    fun changePassword(
        auth: String,
        changeUserPasswordRequest: ChangeUserPasswordRequest
    ): Job =
        viewModelScope.launch {
            _changeUserPasswordResponse.postValue(NetworkResult.Loading())
            try {
                if (Utils.isNetworkAvailable(getApplication<Application>())) {
                    // As in getCouponDetails, the collection is not tied to the returned Job.
                    viewModelScope.launch {
                        repository.changeUserPassword(auth, changeUserPasswordRequest).collect { changeUserPasswordResponse ->
                            if (changeUserPasswordResponse.data?.response?.responseCode == "00") {
                                // Set directly here because viewModelScope runs on the main
                                // thread.
                                _changeUserPasswordResponse.value = changeUserPasswordResponse
                            } else if (changeUserPasswordResponse.message != null) {
                                _changeUserPasswordResponse.postValue(
                                    NetworkResult.Error(
                                        changeUserPasswordResponse.code ?: "",
                                        changeUserPasswordResponse.message
                                    )
                                )
                            } else if (changeUserPasswordResponse.data?.response?.message != null) {
                                _changeUserPasswordResponse.postValue(
                                    NetworkResult.Error(
                                        changeUserPasswordResponse.data.response.responseCode ?: "",
                                        changeUserPasswordResponse.data.response.message
                                    )
                                )
                            } else if (changeUserPasswordResponse.data?.response?.responseMessage != null) {
                                _changeUserPasswordResponse.postValue(
                                    NetworkResult.Error(
                                        changeUserPasswordResponse.data.response.responseCode ?: "",
                                        changeUserPasswordResponse.data.response.responseMessage
                                    )
                                )
                            } else {
                                _changeUserPasswordResponse.postValue(
                                    NetworkResult.Error(
                                        "",
                                        getApplication<Application>().applicationContext.getString(R.string.something_went_wrong)
                                    )
                                )
                            }
                        }
                    }
                } else {
                    // Reports the missing connection as an error with an empty code, without
                    // calling the repository.
                    _changeUserPasswordResponse.postValue(
                        NetworkResult.Error("", getApplication<Application>().applicationContext.getString(R.string.internet_not_available))
                    )
                }
            } catch (exception: Exception) {
                // Exceptions thrown inside the nested collection are not routed here, since they
                // happen in a separate coroutine.
                _changeUserPasswordResponse.postValue(
                    NetworkResult.Error(
                        "",
                        exception.message.toString()
                    )
                )
            }
        }

}
