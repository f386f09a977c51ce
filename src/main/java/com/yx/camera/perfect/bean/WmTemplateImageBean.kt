/*
 * The template call's reply: a foreground image or an error message.
 */
package com.yx.camera.perfect.bean

class WmTemplateImageBean {
    var errorMessage: String? = null
    var foreground_image: String? = null
}
