package validators

object ColorValidator {
    private val pattern = Regex("^#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})$")

    /** True for a #RRGGBB or #AARRGGBB string, which Color.parseColor takes. */
    fun validate(color: String?): Boolean = color != null && pattern.matches(color)
}
