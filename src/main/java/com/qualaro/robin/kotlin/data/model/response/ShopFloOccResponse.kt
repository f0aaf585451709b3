package com.qualaro.robin.kotlin.data.model.response

import com.google.gson.annotations.SerializedName

/** Where to finish the one-click checkout, and what it costs. */
data class ShopFloOccResponse(
    @SerializedName("checkout_url") val checkoutUrl: String? = null,
    @SerializedName("total_price") val totalPrice: String? = null,
)
