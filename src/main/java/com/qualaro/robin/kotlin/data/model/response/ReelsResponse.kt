/*
 * Gson fills one page of reels, each with an id, a video address and a product id, plus the
 * has_next_page flag.
 */
package com.qualaro.robin.kotlin.data.model.response

import com.google.gson.annotations.SerializedName

/** One page of shoppable videos. */
data class ReelsResponse(
    val reels: List<Reel>? = null,
    @SerializedName("has_next_page") val hasNextPage: Boolean? = null,
) {
    data class Reel(
        val id: String? = null,
        @SerializedName("video_url") val videoUrl: String? = null,
        @SerializedName("product_id") val productId: String? = null,
    )
}
