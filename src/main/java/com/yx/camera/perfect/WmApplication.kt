/*
 * Runs as the process starts: ToastUtils gets the context first, then Koin starts with the
 * view-model module.
 */
package com.yx.camera.perfect

import android.app.Application
import app.dsl.builder.module.viewmodel.viewModelModule
import com.yx.camera.perfect.util.ToastUtils
import org.koin.core.context.startKoin

class WmApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        ToastUtils.init(this)
        startKoin { modules(viewModelModule) }
    }
}
