/*
 * Starts MassTransferTask on the IO dispatcher and immediately reports true, ignoring its Boolean
 * input.
 */
package com.pelnono.work.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MassTransferLauncher(private val onResponse: (Boolean) -> Unit) : (Boolean) -> Unit{
    override fun invoke(b: Boolean) {
        GlobalScope.launch(Dispatchers.IO, block = MassTransferTask())
        // This runs before the launched task has finished.
        onResponse(true)
    }

}
