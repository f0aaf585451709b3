// Stand-in backend for the app's backend calls (com.qualaro.robin.kotlin.data.network.*), for tests and local
// runs only. A small HTTP server on 127.0.0.1 that computes each answer from the request and the data in
// stubs/backend-data.json; subscriptions and points are kept in memory.
package stubs

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.math.BigDecimal
import java.net.InetSocketAddress
import java.net.URLDecoder

class StubBackend(dataFile: File) {
    private val data = JsonParser().parse(dataFile.readText()).asJsonObject
    private val products = data["products"].asJsonArray.map { it.asJsonObject }
    private val points = data["customers"].asJsonObject.entrySet().associate { it.key to it.value.asInt }.toMutableMap()
    private val subscriptions = mutableSetOf<List<String?>>()
    private var checkouts = 0
    private var coupons = 0
    private var server: HttpServer? = null

    /** Starts on 127.0.0.1 at [port] (0 = any free port) and returns the port. */
    fun start(port: Int = 0): Int {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        s.createContext("/") { ex -> try { answer(ex) } finally { ex.close() } }
        s.start()
        server = s
        return s.address.port
    }

    fun stop() = server?.stop(0)

    private fun answer(ex: HttpExchange) {
        val q = ex.requestURI.rawQuery.orEmpty().split("&").filter { "=" in it }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val (code, reply) = try {
            val body = if (ex.requestMethod == "POST") JsonParser().parse(ex.requestBody.reader()).asJsonObject else JsonObject()
            route(ex.requestURI.path, q, body, ex.requestHeaders.getFirst("Host"))
        } catch (e: Exception) {
            400 to mapOf("message" to "bad request: $e")
        }
        val bytes = Gson().toJson(reply).toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    private fun route(path: String, q: Map<String, String>, body: JsonObject, host: String?): Pair<Int, Any> = when (path) {
        "/api/v3/products", "/api/shopifyProduct" -> 200 to page(products.filter { p ->
            filters.all { (key, test) -> q[key]?.let { test(p, it) } ?: true }
        }, "products", q)
        "/api/v4/addkeywords" -> {
            val id = body.str("product_id")
            if (products.none { it.str("id") == id }) 404 to mapOf("success" to false, "message" to "unknown product")
            else if (subscriptions.add(listOf(q["type"], id, body.str("email")))) 200 to mapOf("success" to true, "message" to "subscribed")
            else 200 to mapOf("success" to true, "message" to "already subscribed")
        }
        "/zipcode_validator" -> body.str("zipcode").let { zip ->
            200 to mapOf("zipcode" to zip, "serviceable" to data["zipcodes"].asJsonArray.any { it.asString == zip })
        }
        "/api/v1/product/reels" -> 200 to page(data["reels"].asJsonArray.map { it.asJsonObject }, "reels", q)
        "/api/shop-flo-checkout" -> {
            val items = body["items"].asJsonArray.map { it.asJsonObject }
            require(items.isNotEmpty()) { "no items" }
            val total = items.sumOf { item ->
                val p = requireNotNull(products.find { it.str("id") == item.str("product_id") }) { "unknown product" }
                BigDecimal(p.str("price")) * BigDecimal(item["quantity"]?.asInt ?: 1)
            }
            200 to mapOf("checkout_url" to "http://$host/checkout/${++checkouts}", "total_price" to total.toPlainString())
        }
        "/loyalty/redemption_options" -> 200 to mapOf("redemption_options" to data["redemption_options"])
        "/loyalty/customer" -> points[q["email"]]?.let { 200 to mapOf("email" to q["email"], "points_balance" to it) }
            ?: (404 to mapOf("message" to "unknown customer"))
        "/loyalty/redeem" -> {
            val email = body.str("email")
            val option = data["redemption_options"].asJsonArray.map { it.asJsonObject }
                .find { it["id"].asInt == body["redemption_option_id"]?.asInt }
            val balance = points[email]
            if (option == null || balance == null) 404 to mapOf("success" to false, "message" to "unknown customer or option")
            else if (balance < option["cost_in_points"].asInt)
                200 to mapOf("success" to false, "message" to "not enough points", "points_balance" to balance)
            else {
                points[email!!] = balance - option["cost_in_points"].asInt
                200 to mapOf("success" to true, "coupon_code" to "RDM${option["id"]}-${++coupons}", "points_balance" to points[email])
            }
        }
        else -> 404 to mapOf("message" to "no such path")
    }

    private fun page(all: List<JsonObject>, name: String, q: Map<String, String>): Map<String, Any> {
        val size = data["page_size"].asInt
        val page = q["page"]?.toInt() ?: 1
        return mapOf(name to all.drop((page - 1) * size).take(size), "page" to page, "has_next_page" to (all.size > page * size))
    }

    private fun JsonObject.str(key: String): String? = get(key)?.takeIf { !it.isJsonNull }?.asString

    private val inCollection: (JsonObject, String) -> Boolean = { p, v -> p["collections"].asJsonArray.any { it.asString == v } }

    private val filters = mapOf<String, (JsonObject, String) -> Boolean>(
        "collectionid" to inCollection,
        "id" to inCollection,
        "handle" to { p, v -> p.str("handle") == v },
        "vendor" to { p, v -> p.str("vendor").equals(v, ignoreCase = true) },
        "q" to { p, v -> p.str("title").orEmpty().contains(v, ignoreCase = true) },
        "productid" to { p, v -> p.str("id") == v },
    )
}

/** Runs the stub on 127.0.0.1 at -Dstub.port (8080) with -Dstub.data (stubs/backend-data.json) until killed. */
fun main() {
    val port = StubBackend(File(System.getProperty("stub.data", "stubs/backend-data.json")))
        .start(System.getProperty("stub.port", "8080").toInt())
    println("Stub backend on http://127.0.0.1:$port/")
    Thread.currentThread().join()
}
