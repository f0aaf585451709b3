package com.qualaro.robin.kotlin.data.model.response

import com.google.gson.annotations.SerializedName

/** A customer's loyalty points. */
data class YotpoUserCreditPointsResponse(
    val email: String? = null,
    @SerializedName("points_balance") val pointsBalance: Int? = null,
)
