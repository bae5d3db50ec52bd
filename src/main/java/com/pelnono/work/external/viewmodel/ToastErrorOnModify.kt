package com.pelnono.work.external.viewmodel

import com.pelnono.base.utils.ToastUtils

/**
 * Shows modifyExternalGroup failures to the user as an error toast.
 */
internal object ToastErrorOnModify :(String) -> Unit {
    override fun invoke(p1: String) {
        ToastUtils.error(p1)
    }
}
