package com.pelnono.imbase.viewmodel

import com.pelnono.base.utils.ToastUtils

/**
 * Same behaviour as AgreeGroupUserToastErrorHandler: the message goes straight to ToastUtils.error.
 */
internal object GroupNameToastErrorHandler : (String) -> Unit {
    override fun invoke(it: String) {
        ToastUtils.error(it)
    }
}
