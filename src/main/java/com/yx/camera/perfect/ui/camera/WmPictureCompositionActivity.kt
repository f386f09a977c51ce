package com.yx.camera.perfect.ui.camera

import android.app.Activity

/**
 * The app's composition screen, whose code is not part of this source.
 */
class WmPictureCompositionActivity : Activity()
