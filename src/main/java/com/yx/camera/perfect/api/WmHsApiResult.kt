/*
 * The same three-field reply shape as WmApiResult, as its own type.
 */
package com.yx.camera.perfect.api

data class WmHsApiResult<T>(override val code: Int, override val msg: String?, override val data: T) : WmBaseApiResult<T>
