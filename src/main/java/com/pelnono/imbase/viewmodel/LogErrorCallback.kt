/*
 * Logs the received error text unchanged; it is the error handler for the file white list load.
 */
package com.pelnono.imbase.viewmodel

import app.logging.Logger

internal object LogErrorCallback : (String) -> Unit {
    override fun invoke(error: String) {
        Logger.logWtf("$error")
    }
}
