package com.qualaro.robin.kotlin.data.model.response

/** A reward bought with points; discountCode is set once it has been redeemed. */
data class RedeemReward(
    var title: String? = null,
    var discountCode: String? = null,
    var points: Int = 0,
    var image: String? = null,
    var type: String? = null,
    var rewardAmount: String? = null,
    var ruleId: Int? = null
)
