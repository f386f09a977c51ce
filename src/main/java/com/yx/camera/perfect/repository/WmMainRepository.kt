/*
 * Asks for update details; a new service client is built per call, inside apiCall, so its failures
 * become Error.
 */
package com.yx.camera.perfect.repository

import com.yx.camera.perfect.bean.WmUpdateBean
import com.yx.camera.perfect.bean.WmUpdateRequest
import com.yx.camera.perfect.bean.base.WmResultData

class WmMainRepository {

    suspend fun getMainUpdate(body: WmUpdateRequest): WmResultData<WmUpdateBean> = apiCall {
        apiService().getUpdate(body)
    }
}
