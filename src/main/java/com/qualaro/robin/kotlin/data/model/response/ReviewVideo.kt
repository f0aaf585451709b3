/*
 * A review video's source address and its thumbnail image.
 */
package com.qualaro.robin.kotlin.data.model.response

class ReviewVideo(var src: String? = null, var thumbnail: String? = null)
