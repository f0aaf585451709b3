/*
 * Checks that the object newCache builds over a SyncResponseCache stores a SntpClient.a_2 and
 * gives it back. It also checks that clear empties it and that a stored zero tick count reads back
 * as no response. Every newCache call opens the same preferences file, so a second instance sees
 * what the first one wrote.
 */
package com.lyft.kronos.internal.ntp

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import timesync.DeviceClock
import timesync.SyncResponseCache

@RunWith(RobolectricTestRunner::class)
class ResponseCacheTest {

    /**
     * One clock is shared by every response and cache in these tests.
     */
    private val clock = DeviceClock()
    private fun newCache() = f_2(SyncResponseCache(RuntimeEnvironment.getApplication()), clock)

    @Test
    fun storesAndReadsBackAcrossInstances() {
        val first = newCache()
        // The stored values are the cached time, the response ticks and the previous elapsed
        // realtime.
        first.a(SntpClient.a_2(1_700_000_000_000L, 42L, 9_000L, clock))

        // Reads through both the writing instance and a fresh one; each must return the same three
        // values, in b, c, d order.
        for (cache in listOf(first, newCache())) {
            val r = cache.get()!!
            assertEquals(listOf(1_700_000_000_000L, 42L, 9_000L), listOf(r.b(), r.c(), r.d()))
        }
    }

    @Test
    fun emptyCacheGivesNull() {
        val cache = newCache()
        cache.a(SntpClient.a_2(1L, 42L, 3L, clock))
        cache.clear()
        // After clear, the cache reports no response rather than zeros.
        assertNull(cache.get())

        // SyncResponseCache reads missing keys as 0, so a response with zero ticks is expected to
        // come back as null, even from a new instance.
        cache.a(SntpClient.a_2(1L, 0L, 3L, clock))
        assertNull(newCache().get())
    }
}
