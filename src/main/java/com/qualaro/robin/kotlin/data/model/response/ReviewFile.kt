package com.qualaro.robin.kotlin.data.model.response

/** A review's image or video; a non-empty videoSrc marks a video. */
class ReviewFile(
    var imageSrc: String? = null,
    var videoSrc: String? = null,
    var videoThumbnail: String? = null,
)
