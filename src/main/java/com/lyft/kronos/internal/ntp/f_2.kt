/*
 * Stores the three values of an SntpClient.a_2 response in a SyncResponseCache and builds a
 * response back from them. Saving, clearing and reading all lock on this same instance, so get
 * never sees a half-written set of values.
 */
package com.lyft.kronos.internal.ntp

import timesync.DeviceClock
import timesync.SyncResponseCache

class f_2(
    private val syncResponseCache: SyncResponseCache,
    private val deviceClock: DeviceClock
) : e_2 {

    override fun a(response: SntpClient.a_2) {
        synchronized(this) {
            syncResponseCache.setCachedTime(response.b())
            syncResponseCache.setLastResponseTicks(response.c())
            syncResponseCache.setPreviousElapsedRealtime(response.d())
        }
    }

    override fun clear() {
        synchronized(this) {
            syncResponseCache.clear()
        }
    }

    @Synchronized
    override fun get(): SntpClient.a_2? {
        val cachedResponse = syncResponseCache.getCachedTime()
        val lastResponseTicks = syncResponseCache.getLastResponseTicks()
        val previousElapsedRealtime = syncResponseCache.getPreviousElapsedRealtime()
        // A stored tick value of 0 is treated as nothing cached, so get returns null instead of
        // building a response from it.
        return if (lastResponseTicks == 0L) {
            null
        } else {
            // The rebuilt response receives deviceClock together with the three stored values.
            SntpClient.a_2(
                cachedResponse,
                lastResponseTicks,
                previousElapsedRealtime,
                deviceClock
            )
        }
    }
}
