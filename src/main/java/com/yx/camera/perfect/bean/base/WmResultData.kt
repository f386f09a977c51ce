/*
 * Success holds a call's data; Error, typed Nothing, fits any result type.
 */
package com.yx.camera.perfect.bean.base

sealed class WmResultData<out T> {
    data class Success<out T>(val data: T) : WmResultData<T>()
    data class Error(val exception: Throwable) : WmResultData<Nothing>()
}
