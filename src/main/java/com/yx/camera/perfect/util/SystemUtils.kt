/*
 * Checks for a connected network, toasting when there is none; ToastUtils must be set up first.
 */
package com.yx.camera.perfect.util

import android.content.Context
import android.net.ConnectivityManager

object SystemUtils {
    /**
     * False, with a toast, when there is no network.
     */
    fun isConnectedAndToast(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network at all counts as not connected.
        val connected = manager.activeNetworkInfo?.isConnected == true
        if (!connected) ToastUtils.showToast("网络不可用，请检查网络")
        return connected
    }
}
