package apimodels

import com.google.gson.annotations.SerializedName

/** Asks to be told when a product is back in stock. */
data class SubscribeProductRequest(
    val email: String? = null,
    @SerializedName("product_id") val productId: String? = null,
)
