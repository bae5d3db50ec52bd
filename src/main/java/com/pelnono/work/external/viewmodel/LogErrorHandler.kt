/*
 * Error callback that logs the message through Logger.logWtf without telling the user.
 */
package com.pelnono.work.external.viewmodel

import app.logging.Logger

internal object LogErrorHandler :(String) -> Unit {
    override fun invoke(p1: String) {
        Logger.logWtf(p1)
    }
}
