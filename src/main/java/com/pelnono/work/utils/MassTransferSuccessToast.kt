/*
 * Shows the transfer-success string as a success toast and needs to run on the main dispatcher.
 */
package com.pelnono.work.utils

import com.pelnono.base.utils.ToastUtils
import com.pelnono.work.R
import kotlinx.coroutines.CoroutineScope

class MassTransferSuccessToast : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ToastUtils.success(R.string.transfer_success)
    }

}
