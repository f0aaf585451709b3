/*
 * Declares Retrofit calls for product listings, back-in-stock subscriptions and single-product
 * lookups. Four fetch methods hit the same /api/v3/products path and differ only in the selector
 * they send: collectionid, handle, vendor or q. They return a raw ResponseBody, so the caller does
 * the parsing. Nullable parameters default to null, and Retrofit leaves a query parameter out when
 * its value is null. Paths start with a slash, so they resolve from the host root of the base URL.
 */
package com.qualaro.robin.kotlin.data.network

import apimodels.SubscribeProductRequest
import com.qualaro.robin.kotlin.data.model.response.SubscribeProductResponse
import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ProductListApi {

    /**
     * page, sort and cursor are non-null, so they are always sent even when filter, deviceid and
     * market are left out.
     */
    @GET("/api/v3/products?")
    fun fetchProductsByCollectionIdAsync(
        @Query("appid") appId: String,
        @Query(value = "language_code") languageCode: String,
        @Query("collectionid") collectionid: String,
        @Query(value = "page") page: Int,
        @Query(value = "sort") sort: String,
        @Query(value = "filter") filter: String? = null,
        @Query("cursor") cursor: String,
        @Query("deviceid") deviceId: String? = null,
        @Query(value = "market") market: String? = null,
    ): Deferred<ResponseBody>

    @GET("/api/v3/products?")
    fun fetchProductsByHandleAsync(
        @Query("appid") appId: String,
        @Query(value = "language_code") languageCode: String,
        @Query(value = "handle") handle: String,
        @Query(value = "page") page: Int,
        @Query(value = "sort") sort: String,
        @Query(value = "filter") filter: String? = null,
        @Query("cursor") cursor: String,
        @Query("deviceid") deviceId: String? = null,
        @Query(value = "market") market: String? = null,
    ): Deferred<ResponseBody>

    @GET("/api/v3/products?")
    fun fetchProductsByVendorIdAsync(
        @Query("appid") appId: String,
        @Query(value = "language_code") languageCode: String,
        @Query(value = "vendor") vendor: String,
        @Query(value = "page") page: Int,
        @Query(value = "sort") sort: String,
        @Query(value = "filter") filter: String? = null,
        @Query("cursor") cursor: String,
        @Query("deviceid") deviceId: String? = null,
        @Query(value = "market") market: String? = null,
    ): Deferred<ResponseBody>

    /**
     * suggestion_call is sent as true or false only when the caller sets it; otherwise it is
     * omitted.
     */
    @GET("/api/v3/products?")
    fun fetchProductsSearchStringAsync(
        @Query("appid") appId: String,
        @Query(value = "language_code") languageCode: String,
        @Query("q") searchString: String,
        @Query(value = "page") page: Int,
        @Query(value = "sort") sort: String,
        @Query(value = "filter") filter: String? = null,
        @Query("cursor") cursor: String,
        @Query("deviceid") deviceId: String? = null,
        @Query("suggestion_call") suggestionCall: Boolean? = null,
        @Query("market") market: String? = null,
    ): Deferred<ResponseBody>

    /**
     * The subscription request goes in the body, while appid and type travel as query parameters
     * on the same POST.
     */
    @POST("/api/v4/addkeywords")
    fun subscribeProductAsync(
        @Body subscribeProductRequest: SubscribeProductRequest,
        @Query("appid") appId: String,
        @Query("type") type: String,
    ): Deferred<SubscribeProductResponse?>


    /**
     * This call reuses the products path but sends only id and market alongside appid, and all
     * three are required.
     */
    @GET("/api/v3/products?")
    fun getCollectionUrlAsync(
        @Query("appid") appId: String,
        @Query("id") collectionId: String, @Query("market") market: String,
    ): Deferred<ResponseBody>

    /**
     * Fetches one product from a different path, /api/shopifyProduct, keyed by productid and
     * market.
     */
    @GET("/api/shopifyProduct")
    fun getShopifyProductForVariantBottomAsync(
        @Query("appid") appId: String,
        @Query("productid") productId: String,
        @Query("market") market: String,
    ): Deferred<ResponseBody>

}
