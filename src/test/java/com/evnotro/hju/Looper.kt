package com.evnotro.hju

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until done() holds, as worker threads post to it (5 s at most). */
fun idleUntil(done: () -> Boolean) {
    for (i in 0..250) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    assertTrue("timed out", done())
}
