/*
 * Stores three numbers of a sync response, the cached time, the response ticks and the previous
 * elapsed realtime, as separate Long entries in a private preferences file, and reads them back.
 * The Context constructor always opens the same file, so every instance built that way shares one
 * set of values. Each setter writes only its own key through apply, and clear empties the whole
 * file.
 */
package timesync

import android.content.Context
import android.content.SharedPreferences

/** Keeps the last sync response in [SharedPreferences], so it outlives a restart. */
class SyncResponseCache(private val prefs: SharedPreferences) {

    constructor(context: Context) :
        this(context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE))

    /**
     * A missing key reads as 0, so to callers an unset value and a stored 0 look the same.
     */
    fun getCachedTime(): Long = prefs.getLong(KEY_CACHED_TIME, 0L)

    fun setCachedTime(value: Long) = put(KEY_CACHED_TIME, value)

    fun getLastResponseTicks(): Long = prefs.getLong(KEY_RESPONSE_TICKS, 0L)

    fun setLastResponseTicks(value: Long) = put(KEY_RESPONSE_TICKS, value)

    fun getPreviousElapsedRealtime(): Long = prefs.getLong(KEY_ELAPSED_REALTIME, 0L)

    fun setPreviousElapsedRealtime(value: Long) = put(KEY_ELAPSED_REALTIME, value)

    fun clear() {
        prefs.edit().clear().apply()
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background. The three
     * setters make three separate edits, so a reader between them can see a mix of old and new
     * values.
     */
    private fun put(key: String, value: Long) {
        prefs.edit().putLong(key, value).apply()
    }

    /**
     * Renaming a key or the file leaves values stored under the old name unread.
     */
    private companion object {
        const val PREFS_NAME = "timesync"
        const val KEY_CACHED_TIME = "cached_time"
        const val KEY_RESPONSE_TICKS = "response_ticks"
        const val KEY_ELAPSED_REALTIME = "previous_elapsed_realtime"
    }
}
