/*
 * Callback that turns an error message into an error toast.
 */
package com.pelnono.imbase.viewmodel

import com.pelnono.base.utils.ToastUtils

internal object NoteNameErrorToastHandler : (String) -> Unit {
    override fun invoke(message: String) {
        ToastUtils.error(message)
    }
}
