package com.yx.camera.perfect.bean

/**
 * One picture of the chooser's grid: its file path and its cell type.
 */
data class WmChoosePicBean(var url: String?, var type: Int)
