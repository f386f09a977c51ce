package com.yx.camera.perfect.api

/**
 * What WmApiResult and WmHsApiResult share, so one helper can turn either into a WmResultData.
 */
interface WmBaseApiResult<out T> {
    val code: Int
    val msg: String?
    val data: T
}
