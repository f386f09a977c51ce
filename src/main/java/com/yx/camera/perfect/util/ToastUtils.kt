/*
 * Holds the application context so code without a context can show short toasts.
 */
package com.yx.camera.perfect.util

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Toast

@SuppressLint("StaticFieldLeak")
object ToastUtils {
    private lateinit var context: Context

    /**
     * The application gives its context at start.
     */
    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun showToast(text: String) {
        // Throws if init never ran, as context is lateinit.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
