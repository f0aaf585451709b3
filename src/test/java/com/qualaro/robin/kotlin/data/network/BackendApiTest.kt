/*
 * Calls the app's Retrofit interfaces against a local StubBackend that is started for each test
 * and stopped after it. Expected ids, totals and balances follow stubs/backend-data.json, which
 * the stub reads. Subscriptions, point balances and counters live only in that stub instance.
 * Deferred calls are awaited inside runBlocking, while the loyalty calls are given full URLs built
 * from base.
 */
package com.qualaro.robin.kotlin.data.network

import apimodels.CouponRedemptionRequest
import apimodels.ShopFloOccRequestBody
import apimodels.SubscribeProductRequest
import apimodels.ZipcodeValidatorRequest
import com.google.gson.JsonParser
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.StubBackend
import java.io.File

/** Each backend call against the stand-in backend in stubs/. */
class BackendApiTest {
    /**
     * JUnit makes a new instance of the test class for each test method, so every test gets its
     * own stub with fresh in-memory state.
     */
    private val stub = StubBackend(File("stubs/backend-data.json"))
    private lateinit var base: String

    @Before
    fun start() {
        // Port 0 lets the server pick any free port. The trailing slash is needed because Retrofit
        // rejects a base URL whose path does not end in /.
        base = "http://127.0.0.1:${stub.start(0)}/"
    }

    @After
    fun stop() {
        stub.stop()
    }

    /**
     * Builds a new Retrofit on each call. Gson maps JSON bodies, and the coroutine adapter lets
     * methods return Deferred, which the tests then await.
     */
    private fun <T> api(type: Class<T>): T = Retrofit.Builder().baseUrl(base)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(CoroutineCallAdapterFactory())
        .build().create(type)

    private fun ids(body: ResponseBody) = JsonParser().parse(body.string()).asJsonObject["products"]
        .asJsonArray.map { it.asJsonObject["id"].asString }

    @Test
    fun productListsAreFilteredAndPaged() = runBlocking<Unit> {
        val api = api(ProductListApi::class.java)
        // Pages 1 and 2 of the same collection: the stub drops (page − 1) × page_size matches and
        // takes page_size, so p5 is the first match past page 1.
        assertEquals(listOf("p1", "p3"), ids(api.fetchProductsByCollectionIdAsync("app", "en", "summer", 1, "", cursor = "").await()))
        assertEquals(listOf("p5"), ids(api.fetchProductsByCollectionIdAsync("app", "en", "summer", 2, "", cursor = "").await()))
        assertEquals(listOf("p3"), ids(api.fetchProductsByHandleAsync("app", "en", "straw-hat", 1, "", cursor = "").await()))
        assertEquals(listOf("p2", "p5"), ids(api.fetchProductsByVendorIdAsync("app", "en", "Bluefold", 1, "", cursor = "").await()))
        assertEquals(listOf("p4"), ids(api.fetchProductsSearchStringAsync("app", "en", "shirt", 2, "", cursor = "", suggestionCall = false).await()))
        assertEquals(listOf("p1", "p2"), ids(api.getCollectionUrlAsync("app", "shirts", "US").await()))
        assertEquals(listOf("p4"), ids(api.getShopifyProductForVariantBottomAsync("app", "p4", "US").await()))
    }

    @Test
    fun subscriptionIsKept() = runBlocking<Unit> {
        val api = api(ProductListApi::class.java)
        val request = SubscribeProductRequest("ann@example.com", "p2")
        // The same request is sent twice. The stub remembers each type, product id and email it
        // has seen, so only the first call reports a new subscription.
        assertEquals("subscribed", api.subscribeProductAsync(request, "app", "back_in_stock").await()?.message)
        assertEquals("already subscribed", api.subscribeProductAsync(request, "app", "back_in_stock").await()?.message)
    }

    @Test
    fun zipcodeIsCheckedAgainstTheList() = runBlocking<Unit> {
        val api = api(ZipcodeValidatorApi::class.java)
        // A local helper that reads the serviceable flag from the raw reply; the stub sets it to
        // true only when the zipcode is in its list.
        suspend fun serviceable(zip: String) = JsonParser().parse(api.validateZipcode(ZipcodeValidatorRequest(zip))
            .await().string()).asJsonObject["serviceable"].asBoolean
        assertTrue(serviceable("60601"))
        assertFalse(serviceable("99999"))
    }

    @Test
    fun reelsArePaged() = runBlocking<Unit> {
        val api = api(ReelsApiCall::class.java)
        // There are three reels and the page size is 2. Page 1 holds two reels and has_next_page
        // is 3 > 2, which is true; page 2 holds one and 3 > 4 is false.
        val first = api.getReelsVideosAsync("app", 1, "").await()!!
        val second = api.getReelsVideosAsync("app", 2, "").await()!!
        assertEquals(listOf("r1", "r2"), first.reels!!.map { it.id })
        assertEquals(true, first.hasNextPage)
        assertEquals(listOf("r3"), second.reels!!.map { it.id })
        assertEquals(false, second.hasNextPage)
    }

    @Test
    fun checkoutIsMadeForTheItemsSent() = runBlocking<Unit> {
        val items = listOf(ShopFloOccRequestBody.Item("p1", 2), ShopFloOccRequestBody.Item("p3", 1))
        val checkout = api(CartAndPdpApiCall::class.java).postShopFlowOCCAsync(ShopFloOccRequestBody(items)).await()!!
        // The stub multiplies each product's price by its quantity as a BigDecimal and sums the
        // results, so the total is twice p1's price plus p3's price.
        assertEquals("74.25", checkout.totalPrice)
        // The stub builds the checkout URL from the request's Host header, so it points back at
        // this server.
        assertTrue(checkout.checkoutUrl!!.startsWith(base))
    }

    @Test
    fun pointsAreListedAndSpent() = runBlocking<Unit> {
        val api = api(OrderSummaryApi::class.java)
        val options = api.getYotpoRedemptionOptions("${base}loyalty/redemption_options", "app").execute().body()!!
        assertEquals(listOf(500, 1000), options.redemptionOptions!!.map { it.costInPoints })
        val points = api.getYotpoUserCreditPoints("${base}loyalty/customer", "app", "ann@example.com").execute().body()!!
        assertEquals(1200, points.pointsBalance)
        // Redeeming option 2 spends its cost: the balance falls from 1200 to 200, so that option
        // costs 1000.
        val redeemed = api.getCouponWithTheRedemptionId("${base}loyalty/redeem", CouponRedemptionRequest("ann@example.com", 2)).body()!!
        assertEquals(true, redeemed.success)
        assertTrue(redeemed.couponCode!!.isNotEmpty())
        assertEquals(200, api.getYotpoUserCreditPoints("${base}loyalty/customer", "app", "ann@example.com").execute().body()!!.pointsBalance)
    }

    @Test
    fun redemptionWithTooFewPointsIsRefused() = runBlocking<Unit> {
        val api = api(OrderSummaryApi::class.java)
        // This customer has 100 points, which is below both listed costs. The stub refuses,
        // returns the balance and sends no coupon_code, so couponCode is null.
        val refused = api.getCouponWithTheRedemptionId("${base}loyalty/redeem", CouponRedemptionRequest("bob@example.com", 1)).body()!!
        assertEquals(false, refused.success)
        assertEquals(100, refused.pointsBalance)
        assertEquals(null, refused.couponCode)
    }
}
