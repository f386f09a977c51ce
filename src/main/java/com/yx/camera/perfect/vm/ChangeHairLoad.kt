/*
 * Runs the repository change-hair request on the IO dispatcher, returning its result unchanged.
 */
package com.yx.camera.perfect.vm

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HsAiViewModel.changeHairResult(map: Map<String, Any>) =
    withContext(Dispatchers.IO) { getRepository().getChangeHair(map) }
