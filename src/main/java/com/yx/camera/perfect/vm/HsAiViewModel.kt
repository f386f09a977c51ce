/*
 * Exposes image-processing requests to the UI, forwarding a parameter map to the repository and
 * publishing each outcome on one LiveData per feature. Each fetch method runs its repository call
 * in withContext(Dispatchers.IO) inside launchRequest, then unpacks the WmResultData. Success
 * posts its data, while Error posts a fresh bean whose only set field is errorMessage. Observers
 * therefore tell failure from success by errorMessage, not by a separate stream. Two suspend
 * helpers skip the LiveData and hand the repository result straight back to the calling coroutine.
 */
package com.yx.camera.perfect.vm

import androidx.lifecycle.MutableLiveData
import com.yx.camera.perfect.bean.WmComicCameraBean
import com.yx.camera.perfect.bean.WmHsImageBean
import com.yx.camera.perfect.bean.WmTemplateImageBean
import com.yx.camera.perfect.bean.base.WmResultData
import com.yx.camera.perfect.vm.base.BaseViewModel
import com.yx.camera.perfect.repository.WmHsAiRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * Keeps the repository for its whole lifetime and shares it through getRepository, so callers can
 * reach repository methods that are not wrapped here.
 */
class HsAiViewModel(private val wmHsAiRepository: WmHsAiRepository) : BaseViewModel() {
    /**
     * Fed by getPortraitLeaveColor. fetchLeaveColorImage calls the same repository method but
     * posts to leaveColorImage, so observers of one never see results of the other.
     */
    val hsImageResult = MutableLiveData<WmHsImageBean?>()
    val leaveColorImage = MutableLiveData<WmHsImageBean?>()
    val intelligentBeautiful = MutableLiveData<WmHsImageBean?>()
    val beautyResult = MutableLiveData<WmHsImageBean?>()
    val clothingResult = MutableLiveData<WmHsImageBean?>()
    val portraitResult = MutableLiveData<WmHsImageBean?>()
    val comicCamera = MutableLiveData<WmComicCameraBean?>()
    /**
     * Declared non-nullable, unlike the other results; failures still arrive as a
     * WmTemplateImageBean with errorMessage set.
     */
    val templateImage = MutableLiveData<WmTemplateImageBean>()
    fun getRepository(): WmHsAiRepository = wmHsAiRepository
    /**
     * Returns the raw WmResultData instead of posting it, so the caller must handle Error itself
     * and choose the dispatcher.
     */
    suspend fun intelligentBeautifulRequest(map: Map<String, Any>) = wmHsAiRepository.getIntelligentBeautiful(map)
    /**
     * Keys are turned into strings with toString before the call; if two keys give the same
     * string, mapKeys keeps only the later entry.
     */
    suspend fun comicCameraBlock(map: MutableMap<Any, Any>) = wmHsAiRepository.getSelfieAnime(map.mapKeys { it.key.toString() })

    fun fetchClothingResult(map: Map<String, Any>): Job {
        return launchRequest {
            // Only the repository call runs on IO. The assignment to value happens after
            // withContext returns to launchRequest's context, and LiveData accepts setValue only
            // on the main thread.
            when (val result = withContext(Dispatchers.IO) { wmHsAiRepository.getChangeHair(map) }) {
                is WmResultData.Success -> clothingResult.value = result.data
                is WmResultData.Error -> {
                    clothingResult.value = WmHsImageBean().apply {
                        result.exception.toString().let {
                            // toString includes the exception class name.
                            // "java.net.UnknownHostException: Unable to resolve host" maps to the
                            // fixed network prompt, while "java.net.SocketTimeoutException:
                            // timeout" is shown as that whole string.
                            errorMessage = if (it.indexOf("UnknownHostException") != -1) "请检查您的网络~" else it
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns whatever launchRequest returns by inference; fetchClothingResult shows that this is
     * usable as a Job.
     */
    fun getPortraitLeaveColor(map: Map<String, Any>) = launchRequest {
        when (val result = withContext(Dispatchers.IO) { wmHsAiRepository.getPortraitLeaveColor(map) }) {
            is WmResultData.Success -> hsImageResult.value = result.data
            is WmResultData.Error -> {
                hsImageResult.value = WmHsImageBean().apply {
                    result.exception.toString().let {
                        errorMessage = if (it.indexOf("UnknownHostException") != -1) "请检查您的网络~" else it
                    }
                }
            }
        }
    }

    fun fetchLeaveColorImage(map: Map<String, Any>): Job {
        return launchRequest {
            // Same request as getPortraitLeaveColor, but it targets leaveColorImage, so two
            // screens can observe the feature independently.
            when (val result = withContext(Dispatchers.IO) { wmHsAiRepository.getPortraitLeaveColor(map) }) {
                is WmResultData.Success -> leaveColorImage.value = result.data
                is WmResultData.Error -> {
                    leaveColorImage.value = WmHsImageBean().apply {
                        result.exception.toString().let {
                            errorMessage = if (it.indexOf("UnknownHostException") != -1) "请检查您的网络~" else it
                        }
                    }
                }
            }
        }
    }

    fun getIntelligentBeautiful(map: Map<String, Any>) = launchRequest {
        when (val result = withContext(Dispatchers.IO) { wmHsAiRepository.getIntelligentBeautiful(map) }) {
            is WmResultData.Success -> intelligentBeautiful.value = result.data
            is WmResultData.Error -> {
                intelligentBeautiful.value = WmHsImageBean().apply {
                    result.exception.toString().let {
                        errorMessage = if (it.indexOf("UnknownHostException") != -1) "请检查您的网络~" else it
                    }
                }
            }
        }
    }

    fun fetchBeauty(map: Map<String, Any>) = launchRequest {
        // Sends the map to the face-fusion call and posts the result to beautyResult.
        when (val result = withContext(Dispatchers.IO) { wmHsAiRepository.getFaceFusion(map) }) {
            is WmResultData.Success -> beautyResult.value = result.data
            is WmResultData.Error -> {
                beautyResult.value = WmHsImageBean().apply {
                    result.exception.toString().let {
                        errorMessage = if (it.indexOf("UnknownHostException") != -1) "请检查您的网络~" else it
                    }
                }
            }
        }
    }

    fun fetchPortrait(map: Map<String, Any>): Job {
        return launchRequest {
            when (val result = withContext(Dispatchers.IO) { wmHsAiRepository.getExpression(map) }) {
                is WmResultData.Success -> portraitResult.value = result.data
                is WmResultData.Error -> {
                    portraitResult.value = WmHsImageBean().apply {
                        result.exception.toString().let {
                            errorMessage = if (it.indexOf("UnknownHostException") != -1) "请检查您的网络~" else it
                        }
                    }
                }
            }
        }
    }

    fun fetchComicCamera(map: Map<String, Any>): Job {
        return launchRequest {
            // Passes the map unchanged, whereas comicCameraBlock stringifies the keys first; the
            // result goes to comicCamera rather than back to the caller.
            when (val result = withContext(Dispatchers.IO) { wmHsAiRepository.getSelfieAnime(map) }) {
                is WmResultData.Success -> comicCamera.value = result.data
                is WmResultData.Error -> {
                    // Errors are wrapped in a WmComicCameraBean, so that type must also carry
                    // errorMessage for observers to detect failure.
                    comicCamera.value = WmComicCameraBean().apply {
                        result.exception.toString().let {
                            errorMessage = if (it.indexOf("UnknownHostException") != -1) "请检查您的网络~" else it
                        }
                    }
                }
            }
        }
    }

    fun fetchTemplate(map: Map<String, Any>): Job {
        return launchRequest {
            when (val result = withContext(Dispatchers.IO) { wmHsAiRepository.getTemplateUse(map) }) {
                is WmResultData.Success -> templateImage.value = result.data
                is WmResultData.Error -> {
                    templateImage.value = WmTemplateImageBean().apply {
                        result.exception.toString().let {
                            errorMessage = if (it.indexOf("UnknownHostException") != -1) "请检查您的网络~" else it
                        }
                    }
                }
            }
        }
    }

}
