/*
 * Holds the access token of a token reply; null when absent.
 */
package com.yx.camera.perfect.bean

class WmBaiduInfoResponse {
    var access_token: String? = null
}
