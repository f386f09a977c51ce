/*
 * Runs comicCameraBlock on the IO dispatcher and posts the outcome to comicCamera; a failure
 * becomes a new WmComicCameraBean carrying just an error message.
 */
package com.yx.camera.perfect.vm

import com.yx.camera.perfect.bean.WmComicCameraBean
import com.yx.camera.perfect.bean.base.WmResultData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HsAiViewModel.fetchComicCamera(map: MutableMap<Any, Any>) {
    val resultData = withContext(Dispatchers.IO) {
        comicCameraBlock(map)
    }
    when (resultData) {
        is WmResultData.Success -> {
            comicCamera.value = resultData.data
        }
        is WmResultData.Error -> {
            val errorBean = WmComicCameraBean()
            val error = resultData.exception.toString()
            // A failure whose text names UnknownHostException gets the fixed network hint; any
            // other error passes through as its toString text.
            val errorMessage = if (error.indexOf("UnknownHostException") == -1) {
                error
            } else {
                "请检查您的网络~"
            }
            errorBean.errorMessage =  errorMessage
            comicCamera.value = errorBean
        }
    }
}
