/*
 * The body of the update check, carrying the app version sent.
 */
package com.yx.camera.perfect.bean

class WmUpdateRequest {
    var appVersion: String? = null
}
