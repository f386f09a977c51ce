/*
 * Fetches the expression result from the repository on the IO dispatcher and writes it to
 * portraitResult. A failure is written there too, as a new WmHsImageBean whose errorMessage is
 * set.
 */
package com.yx.camera.perfect.vm

import com.yx.camera.perfect.bean.WmHsImageBean
import com.yx.camera.perfect.bean.base.WmResultData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HsAiViewModel.getExpression(map: Map<String, Any>) {
    when (val result = withContext(Dispatchers.IO) { getRepository().getExpression(map) }) {
        is WmResultData.Success -> {
            portraitResult.value = result.data
        }

        is WmResultData.Error -> {
            val error = result.exception.toString()
            // If the exception text contains UnknownHostException, a fixed network hint is shown;
            // any other error shows its raw toString text.
            val errorMessage = if (error.indexOf("UnknownHostException") != -1) "请检查您的网络~" else error
            val bean = WmHsImageBean()
            bean.errorMessage = errorMessage
            portraitResult.value = bean
        }
    }
}
