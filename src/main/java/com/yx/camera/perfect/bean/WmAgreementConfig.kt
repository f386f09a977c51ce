/*
 * One agreement entry's name and address; either may stay null.
 */
package com.yx.camera.perfect.bean

class WmAgreementConfig {
    var name: String? = null
    var url: String? = null
}
