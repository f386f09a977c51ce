package com.yx.camera.perfect.repository

import com.yx.camera.perfect.bean.WmComicCameraBean
import com.yx.camera.perfect.bean.WmHsImageBean
import com.yx.camera.perfect.bean.WmTemplateImageBean
import com.yx.camera.perfect.bean.base.WmResultData
import com.yx.camera.perfect.repository.service.WmHsAiService

/**
 * Each method forwards its parameter map unchanged to WmHsAiService and returns that result as is.
 * Nothing is cached, retried or caught here, so service exceptions reach the caller.
 */
class WmHsAiRepository constructor(private val hsAiRepository: WmHsAiService) {

    suspend fun getPortraitLeaveColor(param: Map<String, Any>): WmResultData<WmHsImageBean> {
        return hsAiRepository.getPortraitLeaveColor(param)
    }

    suspend fun getIntelligentBeautiful(param: Map<String, Any>): WmResultData<WmHsImageBean> {
        return hsAiRepository.getIntelligentBeautiful(param)
    }

    suspend fun getFaceFusion(param: Map<String, Any>): WmResultData<WmHsImageBean> {
        return hsAiRepository.getFaceFusion(param)
    }

    suspend fun getChangeHair(param: Map<String, Any>): WmResultData<WmHsImageBean> {
        return hsAiRepository.getChangeHair(param)
    }

    suspend fun getImageEnhance(param: Map<String, Any>): WmResultData<WmHsImageBean> {
        return hsAiRepository.getImageEnhance(param)
    }

    suspend fun getExpression(param: Map<String, Any>): WmResultData<WmHsImageBean> {
        return hsAiRepository.getExpression(param)
    }

    /**
     * This call returns WmTemplateImageBean, not WmHsImageBean like the image calls above.
     */
    suspend fun getTemplateUse(param: Map<String, Any>): WmResultData<WmTemplateImageBean> {
        return hsAiRepository.getTemplateUse(param)
    }

    /**
     * This call returns WmComicCameraBean instead of WmHsImageBean.
     */
    suspend fun getSelfieAnime(param: Map<String, Any>): WmResultData<WmComicCameraBean> {
        return hsAiRepository.getSelfieAnime(param)
    }

}
