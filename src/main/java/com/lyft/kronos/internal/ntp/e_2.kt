package com.lyft.kronos.internal.ntp

/** Stores, reads back and clears the last SNTP response. */
interface e_2 {
    fun a(response: SntpClient.a_2)

    fun clear()

    fun get(): SntpClient.a_2?
}
