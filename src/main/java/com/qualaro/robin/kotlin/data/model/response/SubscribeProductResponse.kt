package com.qualaro.robin.kotlin.data.model.response

/** Whether the back-in-stock subscription was taken, with a message to show. */
data class SubscribeProductResponse(
    val success: Boolean? = null,
    val message: String? = null,
)
