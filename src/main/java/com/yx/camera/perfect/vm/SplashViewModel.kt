/*
 * A view model with nothing beyond BaseViewModel's coroutine helpers.
 */
package com.yx.camera.perfect.vm

import com.yx.camera.perfect.vm.base.BaseViewModel

class SplashViewModel : BaseViewModel()
