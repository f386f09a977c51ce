/*
 * The feedback that WmFeedbackRepository.submit sends: its content and contact.
 */
package com.yx.camera.perfect.bean

class WmFeedbackBean {
    var content: String? = null
    var contact: String? = null
}
