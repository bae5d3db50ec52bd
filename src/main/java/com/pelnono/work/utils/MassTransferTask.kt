package com.pelnono.work.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MassTransferTask : suspend (CoroutineScope) -> Unit{
    override suspend fun invoke(scope: CoroutineScope) {
        // Short delay, then show the success toast on the main thread
        Thread.sleep(200)
        withContext(Dispatchers.Main, MassTransferSuccessToast())
    }

}
