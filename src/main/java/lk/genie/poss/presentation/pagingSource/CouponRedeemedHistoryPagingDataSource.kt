/*
 * Loads redeemed-coupon history page by page for the Paging library from a repository flow. Each
 * load reads a bearer token, collects the flow, and keeps the last coupon list it emits. Along the
 * way it broadcasts the coupon count and any non-"00" response code locally on
 * "coupon_history_action". After a non-empty page, load moves the shared request's
 * pageStart/pageEnd window forward in place, so that request object is state carried from one load
 * to the next. Any exception becomes LoadResult.Error.
 */
package lk.genie.poss.presentation.pagingSource

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.paging.PagingSource
import androidx.paging.PagingState
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import lk.genie.poss.data.api.NetworkResult
import lk.genie.poss.data.model.settings.CouponRedeemHistoryRequest
import lk.genie.poss.data.model.settings.CouponRedeemHistoryResponse
import lk.genie.poss.data.model.settings.RedeemedCoupon
import lk.genie.poss.data.util.Utils
import lk.genie.poss.repository.Repository
import retrofit2.HttpException

/**
 * load mutates couponRedeemHistoryRequest, so whoever builds this source decides whether a new
 * instance starts from the first window or the advanced one.
 */
class CouponRedeemedHistoryPagingDataSource(
    val context: Context,
    private val repository: Repository,
    private val couponRedeemHistoryRequest: CouponRedeemHistoryRequest
) :
    PagingSource<Int, RedeemedCoupon>() {


    override fun getRefreshKey(state: PagingState<Int, RedeemedCoupon>): Int? {
        // Refresh always asks for key 1, but load reads params.key only to number the next page;
        // the request's page window decides what is fetched.
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, RedeemedCoupon> {

        try {

            var couponList: List<RedeemedCoupon>? = emptyList()
            // The token is read again on every load rather than cached in the source.
            val bearerToken: String = Utils.getBearerToken(context)

            repository.getCouponRedeemedHistory(bearerToken, couponRedeemHistoryRequest)
                .collect(object : FlowCollector<NetworkResult<CouponRedeemHistoryResponse>> {
                    override suspend fun emit(response: NetworkResult<CouponRedeemHistoryResponse>) {
                        // The count broadcast is sent for every emission that carries a count,
                        // even one whose responseCode reports an error below.
                        if(response.data?.response?.couponCount != null){
                            Log.i("GeniePos", "Coupon count:"+response.data!!.response!!.couponCount)
                            LocalBroadcastManager.getInstance(context).sendBroadcast(
                                Intent(
                                    "coupon_history_action"
                                ).putExtra(
                                    "braodcast_type", "coupon_history"
                                ).putExtra("coupon_count", response.data!!.response!!.couponCount.toString())
                            )
                        }

                        //handle coupon redeem history(api) business error
                        if(response.data?.response?.responseCode != null &&
                            "00" != response.data!!.response!!.responseCode){
                            val errorCode = response.data!!.response!!.responseCode
                            // message is preferred, then responseMessage, and an empty string when
                            // both are null.
                            val errorMessage = if( response.data!!.response!!.message != null) response.data!!.response!!.message
                            else if (response.data!!.response!!.responseMessage != null) response.data!!.response!!.responseMessage else ""

                            Log.i("GeniePos", "Coupon history(api) error code: "+ errorCode)
                            Log.i("GeniePos", "Coupon history(api) error message: "+ errorMessage)

                            // Broadcasting the error does not end the load; the list check below
                            // still decides between a page and an error.
                            LocalBroadcastManager.getInstance(context).sendBroadcast(
                                Intent(
                                    "coupon_history_action"
                            ).putExtra("braodcast_type", "service_error"
                            ).putExtra("error_msg", errorMessage
                            ).putExtra("error_code", errorCode))
                        }

                        // A null list throws here, so it reaches the generic Exception catch and
                        // returns LoadResult.Error; an empty list is an empty page.
                        couponList = if (response.data?.response?.couponPosHistoryList == null) {
                            // The exception carries the NetworkResult's own message, not the
                            // business message chosen above.
                            val ex = Exception(response.message)
                            Log.i("GeniePos", "Throwing Exception " + ex.message)
                            throw ex
                        } else {
                            response.data!!.response!!.couponPosHistoryList
                        }
                        Log.i("GeniePos", "Coupon list: "+ couponList.toString())

                    }
                })

            // nextKey follows this load's key while the page has items; an empty page gives
            // null, which ends paging.
            var offset: Int? = null

            // couponList starts as an empty list and a null list throws, so the !! cannot fail. A
            // flow that emits nothing yields an empty page and ends paging.
            if(couponList!!.isNotEmpty()){
                // The first load has a null key and gives nextKey 1; a load with key 1 gives 2.
                offset = (params.key ?: 0) + 1

                Log.i("GeniePos", "UPDATE_PAGING")

                //update api paging
                couponRedeemHistoryRequest.request.pageStart = couponRedeemHistoryRequest.request.pageEnd
                // The new end is the new start plus 10, read through Utils.getIntValue. A window
                // of "0" to "10" becomes "10" to "20" if that call returns the string's integer.
                couponRedeemHistoryRequest.request.pageEnd = (Utils.getIntValue(couponRedeemHistoryRequest.request.pageStart) + 10).toString()
            }

            Log.i("GeniePos", "Page no: "+offset)

            // prevKey is always null, so the list only pages forward.
            return LoadResult.Page(
                data = couponList!!,
                prevKey = null,
                nextKey = offset
            )

        } catch (exception: IOException) {
            // The three catches return the same LoadResult.Error and differ only in the log line;
            // Exception must come last to keep the narrower cases reachable.
            Log.i("GeniePos", "Error: "+exception.message)
            Log.i("GeniePos", "Error:1 IOException")
            return LoadResult.Error(exception)
        } catch (exception: HttpException) {
            Log.i("GeniePos", "Error: "+exception.message)
            Log.i("GeniePos", "Error:2 HttpException")
            return LoadResult.Error(exception)
        }catch (exception: Exception) {
            Log.i("GeniePos", "Error: "+exception.message)
            Log.i("GeniePos", "Error:3 Exception")
            return LoadResult.Error(exception)
        }
    }
}
