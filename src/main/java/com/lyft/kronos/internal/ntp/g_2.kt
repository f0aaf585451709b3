/*
 * Declares an interface with c returning a nullable CachedResponse, plus b and shutdown.
 */
package com.lyft.kronos.internal.ntp

import timesync.CachedResponse

interface g_2 {
    fun c(): CachedResponse?

    fun b()

    fun shutdown()
}
