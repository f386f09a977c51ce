/*
 * Sends feedback; the service is built inside apiCall's block, so even client setup failures come
 * back as Error.
 */
package com.yx.camera.perfect.repository

import com.yx.camera.perfect.bean.WmFeedbackBean
import com.yx.camera.perfect.bean.base.WmResultData

/**
 * Feedback repository.
 */
class WmFeedbackRepository {

    suspend fun submit(bean: WmFeedbackBean): WmResultData<String> = apiCall {
        apiService().getFeedResult(bean)
    }
}
