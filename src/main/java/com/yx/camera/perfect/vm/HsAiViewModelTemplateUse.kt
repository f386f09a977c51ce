/*
 * Fetches the template result from the repository on the IO dispatcher and writes it to
 * templateImage. On failure, templateImage receives a new WmTemplateImageBean whose errorMessage
 * is set instead.
 */
package com.yx.camera.perfect.vm

import com.yx.camera.perfect.bean.WmTemplateImageBean
import com.yx.camera.perfect.bean.base.WmResultData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HsAiViewModel.getTemplateUse(map: Map<String, Any>) {
    when (val templateUse = withContext(Dispatchers.IO) { getRepository().getTemplateUse(map) }) {
        is WmResultData.Success -> {
            templateImage.value = templateUse.data
        }

        is WmResultData.Error -> {
            val error = templateUse.exception.toString()
            // The same check as for expressions: a lookup failure containing UnknownHostException
            // becomes the fixed network hint, and anything else keeps its exception text.
            val errorMessage = if (error.indexOf("UnknownHostException") != -1) "请检查您的网络~" else error
            val bean = WmTemplateImageBean()
            bean.errorMessage = errorMessage
            templateImage.value = bean
        }
    }
}
