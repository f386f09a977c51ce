package com.yx.camera.perfect.repository.service

import com.yx.camera.perfect.api.WmApiConstantsKt
import com.yx.camera.perfect.api.WmApiService
import com.yx.camera.perfect.api.WmRetrofitClient
import com.yx.camera.perfect.bean.WmComicCameraBean
import com.yx.camera.perfect.bean.WmHsImageBean
import com.yx.camera.perfect.bean.WmTemplateImageBean
import com.yx.camera.perfect.bean.base.WmResultData
import com.yx.camera.perfect.repository.apiCall

/**
 * Every call builds its service from a new WmRetrofitClient; cookies stay shared through
 * CookieJarHolder.
 */
class WmHsAiService {

    private fun service(): WmApiService = WmRetrofitClient(WmApiConstantsKt.NEW_URL).getService()

    suspend fun getPortraitLeaveColor(param: Map<String, Any>): WmResultData<WmHsImageBean> =
        apiCall { service().getPortraitLeaveColor(param) }

    suspend fun getIntelligentBeautiful(param: Map<String, Any>): WmResultData<WmHsImageBean> =
        apiCall { service().getIntelligentBeautiful(param) }

    suspend fun getFaceFusion(param: Map<String, Any>): WmResultData<WmHsImageBean> =
        apiCall { service().getFaceFusion(param) }

    suspend fun getChangeHair(param: Map<String, Any>): WmResultData<WmHsImageBean> =
        apiCall { service().getChangeHair(param) }

    suspend fun getImageEnhance(param: Map<String, Any>): WmResultData<WmHsImageBean> =
        apiCall { service().getImageEnhance(param) }

    suspend fun getExpression(param: Map<String, Any>): WmResultData<WmHsImageBean> =
        apiCall { service().getExpression(param) }

    suspend fun getTemplateUse(param: Map<String, Any>): WmResultData<WmTemplateImageBean> =
        apiCall { service().getTemplateUse(param) }

    suspend fun getSelfieAnime(param: Map<String, Any>): WmResultData<WmComicCameraBean> =
        apiCall { service().getSelfieAnime(param) }
}
