/*
 * Declares a Retrofit endpoint that POSTs a ShopFloOccRequestBody to /api/shop-flo-checkout. It
 * returns a Deferred whose parsed response may be null.
 */
package com.qualaro.robin.kotlin.data.network

import apimodels.ShopFloOccRequestBody
import com.qualaro.robin.kotlin.data.model.response.ShopFloOccResponse
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.POST

interface CartAndPdpApiCall {


    @POST("/api/shop-flo-checkout")
    fun postShopFlowOCCAsync(@Body shopFloOCCRequestBody: ShopFloOccRequestBody): Deferred<ShopFloOccResponse?>

}
