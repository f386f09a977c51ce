/*
 * Submits a feedback bean through the repository on the IO dispatcher, then publishes the returned
 * string to observers of feedback only when the result is a success.
 */
package com.yx.camera.perfect.vm

import androidx.lifecycle.MutableLiveData
import com.yx.camera.perfect.bean.WmFeedbackBean
import com.yx.camera.perfect.bean.base.WmResultData
import com.yx.camera.perfect.repository.WmFeedbackRepository
import com.yx.camera.perfect.vm.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class FeedbackViewModel (private val wmFeedbackRepository: WmFeedbackRepository): BaseViewModel(){
    val feedback: MutableLiveData<String> = MutableLiveData()

    /**
     * The returned Job lets the caller cancel or wait for the submission.
     */
    fun getFeedback(bean: WmFeedbackBean): Job {
        return launch {
            val loadData = withContext(Dispatchers.IO) {
                //在协程中，这一步将是自动切换到子线程
                wmFeedbackRepository.submit(bean)
            }
            // Any other result is dropped without notice, so feedback keeps its previous value.
            if (loadData is WmResultData.Success) {
                feedback.value = loadData.data
            }
        }
    }
}
