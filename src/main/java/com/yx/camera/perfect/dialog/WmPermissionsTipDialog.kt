package com.yx.camera.perfect.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.yx.camera.perfect.R

/**
 * Says that the permissions are needed; its sure button closes it and calls the listener.
 */
class WmPermissionsTipDialog(context: Context) : Dialog(context) {
    private var onSelectQuitListener: OnSelectQuitListener? = null

    init {
        setContentView(R.layout.dialog_permissions_tip)
        findViewById<TextView>(R.id.tv_tip_sure).setOnClickListener {
            dismiss()
            onSelectQuitListener?.sure()
        }
    }

    fun setOnSelectButtonListener(listener: OnSelectQuitListener) {
        onSelectQuitListener = listener
    }

    interface OnSelectQuitListener {
        fun sure()
    }
}
