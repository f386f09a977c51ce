/*
 * Runs the repository's getChangeHair call on the IO dispatcher, then sets clothingResult to
 * either the success payload or a new WmHsImageBean that carries only an error message.
 */
package com.yx.camera.perfect.vm

import com.yx.camera.perfect.bean.WmHsImageBean
import com.yx.camera.perfect.bean.base.WmResultData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HsAiViewModel.getChangeHair(map: Map<String, Any>) {
    val data = withContext(Dispatchers.IO) { getRepository().getChangeHair(map) }
    when (data) {
        is WmResultData.Success -> clothingResult.value = data.data
        is WmResultData.Error -> clothingResult.value = WmHsImageBean().apply {
            val message = data.exception.toString()
            // If the exception text contains UnknownHostException, a fixed network-check hint is
            // shown instead; any other failure shows its full toString text.
            errorMessage =
                if (message.indexOf("UnknownHostException") != -1) "请检查您的网络~" else message
        }
    }
}
