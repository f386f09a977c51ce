/*
 * A server reply: code, optional message and data, for apiCall.
 */
package com.yx.camera.perfect.api

data class WmApiResult<T>(override val code: Int, override val msg: String?, override val data: T) : WmBaseApiResult<T>
