/*
 * Runs the repository's selfie-anime request on the IO dispatcher and returns its result as is.
 */
package com.yx.camera.perfect.vm

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HsAiViewModel.selfieAnimeResult(map: Map<String, Any>): Any? = withContext(Dispatchers.IO) {
    getRepository().getSelfieAnime(map)
}
