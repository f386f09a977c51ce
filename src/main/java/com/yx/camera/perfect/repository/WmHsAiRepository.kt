/*
 * Forwards requests to the injected service: each of the eight suspend methods passes its
 * parameter map straight through and returns the service's result, adding no checks, caching or
 * error handling of its own.
 */
package com.yx.camera.perfect.repository

import com.yx.camera.perfect.bean.WmComicCameraBean
import com.yx.camera.perfect.bean.WmHsImageBean
import com.yx.camera.perfect.bean.WmTemplateImageBean
import com.yx.camera.perfect.bean.base.WmResultData
import com.yx.camera.perfect.repository.service.WmHsAiService

/**
 * The service is supplied by the caller and kept for the repository's lifetime; nothing here
 * creates or replaces it.
 */
class WmHsAiRepository constructor(private val hsAiService: WmHsAiService) {

    /**
     * Being suspend functions, these must be called from a coroutine, and any exception the
     * service throws reaches the caller unchanged because nothing here catches it.
     */
    suspend fun getPortraitLeaveColor(param: Map<String, Any>): WmResultData<WmHsImageBean> {
        return hsAiService.getPortraitLeaveColor(param)
    }

    suspend fun getIntelligentBeautiful(param: Map<String, Any>): WmResultData<WmHsImageBean> {
        return hsAiService.getIntelligentBeautiful(param)
    }

    suspend fun getFaceFusion(param: Map<String, Any>): WmResultData<WmHsImageBean> {
        return hsAiService.getFaceFusion(param)
    }

    suspend fun getChangeHair(param: Map<String, Any>): WmResultData<WmHsImageBean> {
        return hsAiService.getChangeHair(param)
    }

    suspend fun getImageEnhance(param: Map<String, Any>): WmResultData<WmHsImageBean> {
        return hsAiService.getImageEnhance(param)
    }

    suspend fun getExpression(param: Map<String, Any>): WmResultData<WmHsImageBean> {
        return hsAiService.getExpression(param)
    }

    /**
     * The six methods above all return WmHsImageBean, while this one and the next each return
     * their own result type.
     */
    suspend fun getTemplateUse(param: Map<String, Any>): WmResultData<WmTemplateImageBean> {
        return hsAiService.getTemplateUse(param)
    }

    suspend fun getSelfieAnime(param: Map<String, Any>): WmResultData<WmComicCameraBean> {
        return hsAiService.getSelfieAnime(param)
    }

}
