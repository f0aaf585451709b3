package com.qualaro.model

/** What the share sheet sends: value is the link. */
class ShareData {
    var name: String? = null
    var value: String? = null
    var type: String? = null
    var rule_type: String? = null
}
