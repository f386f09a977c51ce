/*
 * The update check's reply: app version and app source, both nullable.
 */
package com.yx.camera.perfect.bean

class WmUpdateBean {
    var appVersion: String? = null
    var appSource: String? = null
}
