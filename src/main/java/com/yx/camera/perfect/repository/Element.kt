package com.yx.camera.perfect.repository

import com.yx.camera.perfect.api.WmApiConstantsKt
import com.yx.camera.perfect.api.WmRetrofitClient
import com.yx.camera.perfect.bean.WmFeedbackBean
import com.yx.camera.perfect.bean.base.WmResultData

/**
 * Feedback repository.
 */
class Element {

    suspend fun submit(bean: WmFeedbackBean): WmResultData<String> = apiCall {
        WmRetrofitClient(WmApiConstantsKt.NEW_URL).getService().getFeedResult(bean)
    }
}
