/*
 * Fetches update info from WmMainRepository on the IO dispatcher inside launch and hands the
 * result to observers of updateLiveData.
 */
package com.yx.camera.perfect.vm

import androidx.lifecycle.MutableLiveData
import com.yx.camera.perfect.bean.WmUpdateBean
import com.yx.camera.perfect.bean.WmUpdateRequest
import com.yx.camera.perfect.bean.base.WmResultData
import com.yx.camera.perfect.repository.WmMainRepository
import com.yx.camera.perfect.util.ToastUtils
import com.yx.camera.perfect.vm.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MainViewModel(private val wmMainRepository: WmMainRepository) : BaseViewModel() {

    /**
     * Set only on success, so after a failed request it keeps whatever value it held before.
     */
    val updateLiveData = MutableLiveData<WmUpdateBean>()

    fun getMainUpdate(body: WmUpdateRequest) =
        launch {
            val result = withContext(Dispatchers.IO) {
                wmMainRepository.getMainUpdate(body)
            }
            when (result) {
                is WmResultData.Success -> {
                    updateLiveData.value = result.data
                }
                else -> {
                    // Any non-success result, errors included, is reported to the user as already
                    // being on the latest version.
                    ToastUtils.showToast("您已是最新版本")
                }
            }
        }

}
