/*
 * Fetches a face-fusion result on the IO dispatcher, then publishes its data or an error bean to
 * beautyResult.
 */
package com.yx.camera.perfect.vm

import com.yx.camera.perfect.bean.WmHsImageBean
import com.yx.camera.perfect.bean.base.WmResultData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HsAiViewModel.loadFaceFusion(map: Map<String, Any>) {
    when (val result = withContext(Dispatchers.IO) {
        getRepository().getFaceFusion(map)
    }) {
        is WmResultData.Success -> beautyResult.value = result.data
        is WmResultData.Error -> {
            beautyResult.value =
                WmHsImageBean().apply {
                    // Exception text containing UnknownHostException becomes a fixed network-check
                    // message; other errors show their full toString text.
                    errorMessage =
                        if (result.exception.toString().indexOf("UnknownHostException") != -1) "请检查您的网络~" else result.exception.toString()
                }
        }
        else -> {

        }
    }
}
