/*
 * Gson maps the redemption_options array to Option entries, each holding an id, a name and a cost
 * in points.
 */
package apimodels

import com.google.gson.annotations.SerializedName

/** What points can be spent on. */
data class YotpoRedemptionOptionsResponse(
    @SerializedName("redemption_options") val redemptionOptions: List<Option>? = null,
) {
    data class Option(
        val id: Int? = null,
        val name: String? = null,
        @SerializedName("cost_in_points") val costInPoints: Int? = null,
    )
}
