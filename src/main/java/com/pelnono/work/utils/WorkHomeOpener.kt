/*
 * Opens the main screen with the init type given at construction.
 */
package com.pelnono.work.utils

import com.pelnono.base.AppRouter

class WorkHomeOpener(private val initType: Int) : () -> Unit {
    override fun invoke() {
        AppRouter.openMainWithInitType(initType)
    }

}
