/*
 * Shows the given message as an error toast through ToastUtils, as a reusable string callback.
 */
package com.pelnono.work.utils

import com.pelnono.base.utils.ToastUtils

object  EnterpriseContactsErrorToast : (String) -> Unit {
    override fun invoke(it: String) {
        ToastUtils.error(it)
    }

}
