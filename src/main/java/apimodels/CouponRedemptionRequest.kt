package apimodels

import com.google.gson.annotations.SerializedName

/** Spends a customer's points on a redemption option. */
data class CouponRedemptionRequest(
    val email: String? = null,
    @SerializedName("redemption_option_id") val redemptionOptionId: Int? = null,
)
