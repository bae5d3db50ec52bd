package com.pelnono.work.external.viewmodel

import com.pelnono.base.utils.ToastUtils

/**
 * Shows downloadExcelTemplate failures to the user as an error toast.
 */
internal object ToastErrorOnTemplate :(String) -> Unit {
    override fun invoke(p1: String) {
        ToastUtils.error(p1)
    }
}
