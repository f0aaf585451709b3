/*
 * Runs a Runnable according to a stored mode, which starts as MainUI. MainUI hands the Runnable to
 * OSUtils.T, and Background runs it on a new thread.
 */
package com.onesignal

import kotlin.concurrent.thread

class o_2 {

    companion object {
        private var a = b_2.MainUI

        fun a(): b_2 = a

        fun b(runnable: Runnable) {
            when (a()) {
                b_2.MainUI -> {
                    OSUtils.T(runnable)
                }

                b_2.Background -> {
                    // Each call starts its own thread; nothing is pooled or reused.
                    thread { runnable.run() }
                }
            }
        }
    }

    enum class b_2 {
        MainUI, Background
    }
}
