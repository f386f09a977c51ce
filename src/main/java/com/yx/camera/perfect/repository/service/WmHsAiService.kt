/*
 * Eight image calls, each handing its parameter map to the matching WmApiService method inside
 * apiCall. Every call builds a new client through apiService() within the block, so a failure in
 * building it, like one in the request, comes back as WmResultData.Error. Six calls reply with
 * WmHsImageBean, getTemplateUse with WmTemplateImageBean and getSelfieAnime with
 * WmComicCameraBean.
 */
package com.yx.camera.perfect.repository.service

import com.yx.camera.perfect.bean.WmComicCameraBean
import com.yx.camera.perfect.bean.WmHsImageBean
import com.yx.camera.perfect.bean.WmTemplateImageBean
import com.yx.camera.perfect.bean.base.WmResultData
import com.yx.camera.perfect.repository.apiCall
import com.yx.camera.perfect.repository.apiService

class WmHsAiService {

    /**
     * The map goes to the service as given; nothing here checks its keys or values.
     */
    suspend fun getPortraitLeaveColor(param: Map<String, Any>): WmResultData<WmHsImageBean> =
        apiCall { apiService().getPortraitLeaveColor(param) }

    suspend fun getIntelligentBeautiful(param: Map<String, Any>): WmResultData<WmHsImageBean> =
        apiCall { apiService().getIntelligentBeautiful(param) }

    suspend fun getFaceFusion(param: Map<String, Any>): WmResultData<WmHsImageBean> =
        apiCall { apiService().getFaceFusion(param) }

    suspend fun getChangeHair(param: Map<String, Any>): WmResultData<WmHsImageBean> =
        apiCall { apiService().getChangeHair(param) }

    suspend fun getImageEnhance(param: Map<String, Any>): WmResultData<WmHsImageBean> =
        apiCall { apiService().getImageEnhance(param) }

    suspend fun getExpression(param: Map<String, Any>): WmResultData<WmHsImageBean> =
        apiCall { apiService().getExpression(param) }

    suspend fun getTemplateUse(param: Map<String, Any>): WmResultData<WmTemplateImageBean> =
        apiCall { apiService().getTemplateUse(param) }

    suspend fun getSelfieAnime(param: Map<String, Any>): WmResultData<WmComicCameraBean> =
        apiCall { apiService().getSelfieAnime(param) }
}
