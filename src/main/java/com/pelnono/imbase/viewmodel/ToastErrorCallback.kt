/*
 * Shows the received error text directly as an error toast.
 */
package com.pelnono.imbase.viewmodel

import com.pelnono.base.utils.ToastUtils

internal object ToastErrorCallback : (String) -> Unit {
    override fun invoke(it: String) {
        ToastUtils.error(it)
    }
}
