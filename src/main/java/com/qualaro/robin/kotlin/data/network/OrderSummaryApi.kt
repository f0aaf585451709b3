package com.qualaro.robin.kotlin.data.network

import apimodels.CouponRedemptionRequest
import apimodels.CouponRedemptionResponse
import apimodels.YotpoRedemptionOptionsResponse
import com.qualaro.robin.kotlin.data.model.response.YotpoUserCreditPointsResponse
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface OrderSummaryApi {
    /**Yotpo Redeem Coupon/Product Code**/
    @POST
    suspend fun getCouponWithTheRedemptionId(
        @Url url: String,
        @Body redeemCouponRequest: CouponRedemptionRequest,
    ): Response<CouponRedemptionResponse>

    // to get Redemption Options
    @GET
    fun getYotpoRedemptionOptions(
        @Url url: String,
        @Query("appid") appId: String,
    ): Call<YotpoRedemptionOptionsResponse>


    /**
     * Returns a Call, so nothing is sent until the caller executes or enqueues it.
     */
    @GET
    fun getYotpoUserCreditPoints(
        @Url url: String,
        @Query("appid") appId: String,
        @Query("email") email: String,
    ): Call<YotpoUserCreditPointsResponse>


}
