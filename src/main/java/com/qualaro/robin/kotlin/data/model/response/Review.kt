package com.qualaro.robin.kotlin.data.model.response

/** One product review as the review list shows it. */
class Review(
    var id: String? = null,
    var content: String? = null,
    var location: String? = null,
    var customerName: String? = null,
    var date: String? = null,
    var rating: Float? = null,
    var read_more: Boolean? = null,
    var votesUp: Int? = null,
    var votesDown: Int? = null,
    var isUpVoted: Boolean = false,
    var isDownVoted: Boolean = false,
    var isVerifiedBuyer: Boolean? = null,
    var comment: ReviewComment? = null,
    var images: List<String>? = null,
    var videos: List<ReviewVideo>? = null,
    var aspectRatio: Float? = null,
)

/** The store's reply under a review. */
class ReviewComment(
    var content: String? = null,
    var customer_name: String? = null,
    var read_more: Boolean = false,
)
