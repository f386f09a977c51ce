/*
 * Runs the repository's getImageEnhance call on the IO dispatcher and sets intelligentBeautiful to
 * the success payload or to a new WmHsImageBean holding an error message.
 */
package com.yx.camera.perfect.vm

import com.yx.camera.perfect.bean.WmHsImageBean
import com.yx.camera.perfect.bean.base.WmResultData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HsAiViewModel.getImageEnhance(map: Map<String, Any>) {
    val data = withContext(Dispatchers.IO) { getRepository().getImageEnhance(map) }
    // This assignment runs after withContext returns, so the value is written on the caller's
    // dispatcher and not on IO.
    when (data) {
        is WmResultData.Success -> intelligentBeautiful.value = data.data
        is WmResultData.Error -> intelligentBeautiful.value = WmHsImageBean().apply {
            val message = data.exception.toString()
            errorMessage =
                if (message.indexOf("UnknownHostException") != -1) "请检查您的网络~" else message
        }
    }
}
