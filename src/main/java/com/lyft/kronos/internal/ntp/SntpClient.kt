package com.lyft.kronos.internal.ntp

import timesync.DeviceClock

class SntpClient {

    /** A sync response: the cached time, the response ticks and the previous elapsed realtime. */
    class a_2(
        private val cachedTime: Long,
        private val responseTicks: Long,
        private val previousElapsedRealtime: Long,
        val deviceClock: DeviceClock
    ) {
        fun b(): Long = cachedTime

        fun c(): Long = responseTicks

        fun d(): Long = previousElapsedRealtime
    }
}
