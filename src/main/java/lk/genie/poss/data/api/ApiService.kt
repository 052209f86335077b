/*
 * Declares the backend calls of the merchant POS app as a Retrofit interface. Each one is a
 * suspend POST that sends a JSON body and returns the raw Response, so safeApiCall can read the
 * status and error body itself. Login authenticates with an Authorization header, while every
 * other call sends a Session-Token header that the caller must supply.
 */
package lk.genie.poss.data.api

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
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface ApiService {

    /**
     * The paths have no leading slash, so Retrofit resolves each one against the base URL it was
     * built with.
     */
    @POST("ihsym/rs/symphony/merchantpos/login")
    suspend fun login(@Header("Authorization") auth: String, @Body loginRequest: LoginRequest): Response<LoginResponse>

    /**
     * Logout takes the session token in the Session-Token header, not the Authorization value that
     * login used.
     */
    @POST("ihsym/rs/symphony/merchantpos/sess/logout")
    suspend fun logout(@Header("Session-Token") auth: String, @Body logoutRequest: LogoutRequest): Response<LogoutResponse>

    @POST("ihsym/rs/symphony/merchantpos/sess/qr/verification")
    suspend fun verifyCoupon(
        @Header("Session-Token") auth: String,
        @Body verifyCouponRequest: VerifyCouponRequest,
    ): Response<VerifyCouponResponse>

    /**
     * Because this returns Response, a non-2xx status does not throw. Retrofit hands it back as an
     * unsuccessful Response for the caller to inspect.
     */
    @POST("ihsym/rs/symphony/merchantpos/sess/redeem/coupon")
    suspend fun redeemCoupon(
        @Header("Session-Token") auth: String,
        @Body redeemCouponRequest: RedeemCouponRequest,
    ): Response<RedeemCouponResponse>

    @POST("ihsym/rs/symphony/merchantpos/sess/coupon/redemption/history")
    suspend fun getCouponRedeemedHistory(
        @Header("Session-Token") auth: String,
        @Body couponRedeemHistoryRequest: CouponRedeemHistoryRequest,
    ): Response<CouponRedeemHistoryResponse>

    @POST("ihsym/rs/symphony/merchantpos/sess/coupon/redemption/history/details")
    suspend fun getCouponDetails(
        @Header("Session-Token") auth: String,
        @Body couponDetailRequest: CouponDetailRequest,
    ): Response<CouponDetailResponse>

    /**
     * Like the other calls below the login path, this one sits under the sess segment and
     * authenticates only through the Session-Token header.
     */
    @POST("ihsym/rs/symphony/merchantpos/sess/password/reset")
    suspend fun changeUserPassword(
        @Header("Session-Token") auth: String,
        @Body changeUserPasswordRequest: ChangeUserPasswordRequest,
    ): Response<ChangeUserPasswordResponse>

}
