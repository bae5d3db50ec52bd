/*
 * Shows the given string as an error toast via ToastUtils.error.
 */
package com.pelnono.imbase.viewmodel

import com.pelnono.base.utils.ToastUtils

/**
 * 模块内可见 展示第五个错误 Toast
 */
internal object ShowErrorToastFifth : (String) -> Unit {
    override fun invoke(s: String) {
        ToastUtils.error(s)
    }

}
