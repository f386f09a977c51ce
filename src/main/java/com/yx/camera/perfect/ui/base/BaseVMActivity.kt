/*
 * Base for screens with one view model, plus one progress dialog that is made once and reused.
 */
package com.yx.camera.perfect.ui.base

import android.app.ProgressDialog
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel

/**
 * Sets the content view from setLayoutId(), takes mViewModel from initVM(), then calls initView,
 * initData and startObserve in that order.
 */
abstract class BaseVMActivity<VM : ViewModel> : ComponentActivity() {
    lateinit var mViewModel: VM
    private var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(setLayoutId())
        // Set before initView, so the three setup steps can use mViewModel; reading it earlier
        // throws.
        mViewModel = initVM()
        initView(savedInstanceState)
        initData()
        startObserve()
    }

    abstract fun setLayoutId(): Int

    abstract fun initVM(): VM

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()

    abstract fun startObserve()

    fun showProgressDialog(@StringRes message: Int) {
        // A second call reuses the dialog and only changes its message.
        val dialog = progressDialog ?: ProgressDialog(this).also { progressDialog = it }
        dialog.setMessage(getString(message))
        dialog.show()
    }

    fun dismissProgressDialog() {
        // Does nothing when no dialog was ever made.
        progressDialog?.dismiss()
    }
}
