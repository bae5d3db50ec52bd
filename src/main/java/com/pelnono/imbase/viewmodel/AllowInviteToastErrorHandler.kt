/*
 * Forwards an error message string to ToastUtils.error to show a toast.
 */
package com.pelnono.imbase.viewmodel

import com.pelnono.base.utils.ToastUtils

internal object AllowInviteToastErrorHandler : (String) -> Unit {
    override fun invoke(it: String) {
        ToastUtils.error(it)
    }
}
