/*
 * Asserts that a block passed to o_2.b from a worker thread ends up running on the main looper.
 */
package com.onesignal

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class MainThreadDispatchTest {

    @Test
    fun backgroundCallRunsOnMainLooper() {
        val ranOn = AtomicReference<Looper?>()
        thread { o_2.b { ranOn.set(Looper.myLooper()) } }.join()
        // Queued main-looper work runs only when the looper is idled, so if the block was posted
        // it has not run before this call.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Looper.getMainLooper(), ranOn.get())
    }
}
