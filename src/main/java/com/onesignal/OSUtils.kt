package com.onesignal

import android.os.Handler
import android.os.Looper

object OSUtils {
    /** Runs [runnable] on the main thread: directly when already there, else posted. */
    @JvmStatic
    fun T(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            Handler(Looper.getMainLooper()).post(runnable)
        }
    }
}
