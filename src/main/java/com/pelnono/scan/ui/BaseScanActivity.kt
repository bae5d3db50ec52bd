package com.pelnono.scan.ui

import com.pelnono.base.ui.BaseActivity
import com.pelnono.user.R

/**
 * Base of the scan screens (ChatScanActivity, work ScanActivity): shows the viewfinder and hands
 * each decoded code text to scanResultHandle. The camera and the decoder are plain stand-ins on
 * this build: no frame is captured, so results reach scanResultHandle only when called.
 */
abstract class BaseScanActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_base_scan

    /** Handles one decoded code text. */
    abstract fun scanResultHandle(result: String)
}
