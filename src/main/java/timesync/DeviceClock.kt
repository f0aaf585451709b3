package timesync

import android.os.SystemClock

/** The device's own clock: wall time and time since boot, in milliseconds. */
open class DeviceClock {
    open fun getCurrentTimeMs(): Long = System.currentTimeMillis()

    open fun getElapsedTimeMs(): Long = SystemClock.elapsedRealtime()
}
