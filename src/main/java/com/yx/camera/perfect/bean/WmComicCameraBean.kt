/*
 * An image reply: the image or an error message, both nullable.
 */
package com.yx.camera.perfect.bean

class WmComicCameraBean {
    var errorMessage: String? = null
    var image: String? = null
}
