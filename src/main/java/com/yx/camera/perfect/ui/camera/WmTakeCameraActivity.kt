package com.yx.camera.perfect.ui.camera

import android.app.Activity

/**
 * The app's camera screen, whose code is not part of this source.
 */
class WmTakeCameraActivity : Activity()
