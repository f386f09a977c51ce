package com.yx.camera.perfect.vm.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Coroutines start on viewModelScope (main thread) and are cancelled when the view model is cleared.
 */
abstract class BaseViewModel : ViewModel() {

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)

    fun launchRequest(block: suspend CoroutineScope.() -> Unit): Job = launch(block)
}
