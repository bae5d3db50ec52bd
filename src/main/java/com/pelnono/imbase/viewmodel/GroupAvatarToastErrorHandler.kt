/*
 * Shows the given error message as a toast via ToastUtils.error.
 */
package com.pelnono.imbase.viewmodel

import com.pelnono.base.utils.ToastUtils

internal object GroupAvatarToastErrorHandler : (String) -> Unit {
    override fun invoke(it: String) {
        ToastUtils.error(it)
    }
}
