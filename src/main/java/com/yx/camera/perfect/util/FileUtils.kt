/*
 * A null path gives null; a missing file makes readFileByBytes throw.
 */
package com.yx.camera.perfect.util

import java.io.File

object FileUtils {
    fun getFileByPath(path: String?): File? = path?.let { File(it) }

    fun readFileByBytes(path: String?): ByteArray? = getFileByPath(path)?.readBytes()
}
