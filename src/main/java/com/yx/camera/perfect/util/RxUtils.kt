package com.yx.camera.perfect.util

import android.os.SystemClock
import android.view.View

object RxUtils {
    private const val INTERVAL_MILLIS = 1000L

    /**
     * A click calls onEventClick; a click within a second of the last one taken is ignored.
     */
    fun doubleClick(view: View, onEvent: OnEvent) {
        var lastClick: Long? = null
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (lastClick == null || now - lastClick!! >= INTERVAL_MILLIS) {
                lastClick = now
                onEvent.onEventClick()
            }
        }
    }

    interface OnEvent {
        fun onEventClick()
    }
}
