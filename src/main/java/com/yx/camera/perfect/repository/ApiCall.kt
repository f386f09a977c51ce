package com.yx.camera.perfect.repository

import com.yx.camera.perfect.api.WmApiConstants
import com.yx.camera.perfect.api.WmApiException
import com.yx.camera.perfect.api.WmApiService
import com.yx.camera.perfect.api.WmRetrofitClient
import com.yx.camera.perfect.api.WmBaseApiResult
import com.yx.camera.perfect.bean.base.WmResultData

/**
 * Code 200 gives Success(data), any other code an Error carrying WmApiException(code, msg), and a
 * thrown exception an Error carrying it.
 */
internal suspend fun <T> apiCall(call: suspend () -> WmBaseApiResult<T>): WmResultData<T> = try {
    val result = call()
    if (result.code == 200) WmResultData.Success(result.data)
    else WmResultData.Error(WmApiException(result.code, result.msg ?: ""))
} catch (e: Exception) {
    WmResultData.Error(e)
}

/**
 * The service that every repository calls, from a new WmRetrofitClient for the app's server; cookies
 * stay shared through CookieJarHolder.
 */
internal fun apiService(): WmApiService = WmRetrofitClient(WmApiConstants.NEW_URL).getService()
