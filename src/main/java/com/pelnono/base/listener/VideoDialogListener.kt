package com.pelnono.base.listener

import android.content.res.Configuration

/** A video dialog over a screen, told when the screen's configuration changes. */
interface VideoDialogListener {
    fun onConfigurationChanged(newConfig: Configuration)
}
