package com.qualaro.robin.kotlin.data.model.response

/** A way to earn points. The refer prompt reads title, description, referalLink, senderVal and receiverVal. */
data class EarnReward(
    var title: String = "",
    var points: String? = null,
    var description: String = "",
    var imageUrl: String? = null,
    var completed: Int? = null,
    var ruleType: String? = null,
    var referalLink: String = "",
    var senderVal: String = "",
    var receiverVal: String = "",
    var shareUrl: EarnRewardShareUrl? = null
)

/** The link a reward row opens: a product handle or an address to share. */
data class EarnRewardShareUrl(
    var name: String? = null,
    var value: String? = null,
    var type: String? = null
)
