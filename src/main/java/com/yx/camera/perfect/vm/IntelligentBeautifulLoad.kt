/*
 * Runs intelligentBeautifulRequest on the IO dispatcher, then publishes its data or an
 * error-carrying WmHsImageBean to leaveColorImage.
 */
package com.yx.camera.perfect.vm

import com.yx.camera.perfect.bean.WmHsImageBean
import com.yx.camera.perfect.bean.base.WmResultData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HsAiViewModel.loadIntelligentBeautiful(map: Map<String, Any>) {
    when (val result = withContext(Dispatchers.IO) {
        intelligentBeautifulRequest(map)
    }) {
        is WmResultData.Success -> {
            // This assignment runs after withContext returns, back on the caller's dispatcher.
            leaveColorImage.value = result.data
        }

        is WmResultData.Error -> {
            // A failure still yields a bean, so observers receive a value with only errorMessage
            // set.
            leaveColorImage.value =
                WmHsImageBean().apply {
                    // For example, toString "java.net.UnknownHostException: host" contains the
                    // class name, so the network message is chosen.
                    errorMessage =
                        if (result.exception.toString().indexOf("UnknownHostException") != -1)
                            "请检查您的网络~"
                        else
                            result.exception.toString()
                }
        }
        else -> {
        }
    }
}
