/*
 * Wraps each ApiService call used by the app (login, logout, coupon verification, redemption,
 * history and details, and password change) in a cold Flow. Each method passes its auth string and
 * request object unchanged to the matching ApiService method, runs that call through safeApiCall
 * inherited from BaseApiResponse, and emits the single NetworkResult it returns.
 * flowOn(Dispatchers.IO) moves that work off the collector's dispatcher. The only shared state is
 * the injected apiService.
 */
package lk.genie.poss.repository

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import lk.genie.poss.data.api.ApiService
import lk.genie.poss.data.api.BaseApiResponse
import lk.genie.poss.data.api.NetworkResult
import lk.genie.poss.data.model.coupon.RedeemCouponRequest
import lk.genie.poss.data.model.coupon.RedeemCouponResponse
import lk.genie.poss.data.model.coupon.VerifyCouponRequest
import lk.genie.poss.data.model.coupon.VerifyCouponResponse
import lk.genie.poss.data.model.login.LoginRequest
import lk.genie.poss.data.model.login.LoginResponse
import lk.genie.poss.data.model.logout.LogoutRequest
import lk.genie.poss.data.model.logout.LogoutResponse
import lk.genie.poss.data.model.settings.ChangeUserPasswordRequest
import lk.genie.poss.data.model.settings.ChangeUserPasswordResponse
import lk.genie.poss.data.model.settings.CouponDetailRequest
import lk.genie.poss.data.model.settings.CouponDetailResponse
import lk.genie.poss.data.model.settings.CouponRedeemHistoryRequest
import lk.genie.poss.data.model.settings.CouponRedeemHistoryResponse

/**
 * The ApiService comes from constructor injection, and extending BaseApiResponse gives every
 * method here access to safeApiCall.
 */
class Repository @Inject constructor(private val apiService: ApiService) : BaseApiResponse() {

    /**
     * The flow is cold, so no request is sent until a caller collects it, and each new collection
     * sends another login request.
     */
    suspend fun login(auth: String, loginRequest: LoginRequest): Flow<NetworkResult<LoginResponse>> =
        flow {
            // The block emits exactly one value and then completes. Because of the flowOn below,
            // it runs on Dispatchers.IO even when the collector is on the main thread.
            emit(safeApiCall {
                apiService.login(auth, loginRequest)
            })
        }.flowOn(Dispatchers.IO)

    suspend fun logout(
        auth: String, logoutRequest: LogoutRequest
    ): Flow<NetworkResult<LogoutResponse>> =
        flow {
            emit(safeApiCall {
                apiService.logout(auth, logoutRequest)
            })
        }.flowOn(Dispatchers.IO)

    suspend fun verifyCoupon(
        auth: String, verifyCouponRequest: VerifyCouponRequest
    ): Flow<NetworkResult<VerifyCouponResponse>> =
        flow {
            emit(safeApiCall {
                apiService.verifyCoupon(auth, verifyCouponRequest)
            })
        }.flowOn(Dispatchers.IO)

    /**
     * This follows the same one-request, one-emission pattern as login, with the history request
     * passed straight through.
     */
    suspend fun getCouponRedeemedHistory(
        auth: String, couponRedeemHistoryRequest: CouponRedeemHistoryRequest
    ): Flow<NetworkResult<CouponRedeemHistoryResponse>> =
        flow {
            emit(safeApiCall {
                apiService.getCouponRedeemedHistory(auth, couponRedeemHistoryRequest)
            })
        }.flowOn(Dispatchers.IO)

    suspend fun getCouponDetails(
        auth: String, couponDetailRequest: CouponDetailRequest
    ): Flow<NetworkResult<CouponDetailResponse>> =
        flow {
            emit(safeApiCall {
                apiService.getCouponDetails(auth, couponDetailRequest)
            })
        }.flowOn(Dispatchers.IO)

    suspend fun changeUserPassword(auth: String,
        changeUserPasswordRequest: ChangeUserPasswordRequest
    ): Flow<NetworkResult<ChangeUserPasswordResponse>> =
        flow {
            emit(safeApiCall {
                apiService.changeUserPassword(auth, changeUserPasswordRequest)
            })
        }.flowOn(Dispatchers.IO)

    /**
     * Collecting this flow twice sends the redeem request twice, so callers should collect it only
     * once per redemption.
     */
    suspend fun redeemCoupon(
        auth: String, redeemCouponRequest: RedeemCouponRequest
    ): Flow<NetworkResult<RedeemCouponResponse>> =
        flow {
            emit(safeApiCall {
                apiService.redeemCoupon(auth, redeemCouponRequest)
            })
        }.flowOn(Dispatchers.IO)
}
