package apimodels

import com.google.gson.annotations.SerializedName

/** The cart sent for a one-click checkout. */
data class ShopFloOccRequestBody(
    val items: List<Item> = emptyList(),
) {
    data class Item(
        @SerializedName("product_id") val productId: String? = null,
        val quantity: Int = 1,
    )
}
