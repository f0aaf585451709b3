package apimodels

/** The zip code to check for delivery. */
data class ZipcodeValidatorRequest(
    val zipcode: String? = null,
)
