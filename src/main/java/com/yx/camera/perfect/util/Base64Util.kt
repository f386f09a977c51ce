/*
 * Encodes bytes to Base64 text without line breaks, and decodes such text back.
 */
package com.yx.camera.perfect.util

import android.util.Base64

object Base64Util {
    fun encode(bytes: ByteArray?): String = Base64.encodeToString(bytes, Base64.NO_WRAP)

    fun decode(text: String?): ByteArray = Base64.decode(text, Base64.NO_WRAP)
}
