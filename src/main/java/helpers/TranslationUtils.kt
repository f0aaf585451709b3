package helpers

object TranslationUtils {
    /** Translations the app has loaded, by key. */
    val translations = mutableMapOf<String, String>()

    fun fetchTranslation(key: String, fallback: String): String = translations[key] ?: fallback
}
