/*
 * Six of the eight WmHsAiService calls reply with this: image or error.
 */
package com.yx.camera.perfect.bean

class WmHsImageBean {
    var errorMessage: String? = null
    var image: String? = null
}
