package apimodels

import com.google.gson.annotations.SerializedName

/** The coupon bought with points, or success = false and a message when refused. */
data class CouponRedemptionResponse(
    val success: Boolean? = null,
    @SerializedName("coupon_code") val couponCode: String? = null,
    @SerializedName("points_balance") val pointsBalance: Int? = null,
    val message: String? = null,
)
