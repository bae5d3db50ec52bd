/*
 * Reports a failed session key request through App.reportError, with the error text appended and
 * scene tag 10000.
 */
package com.pelnono.imbase.viewmodel

import com.pelnono.base.App

internal object SessionKeyErrorCallback : (String) -> Unit {
    override fun invoke(error: String) {
        App.instance.reportError(Throwable("getSessionKeys error:$error"), sceneTag = 10000)
    }
}
