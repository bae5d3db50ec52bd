/*
 * Shows a success toast naming the dismissed members after a 200 ms pause, using the
 * comma-terminated name list from NicknameJoiner.
 */
package com.pelnono.work.ui.activity

import com.pelnono.base.utils.ToastUtils
import com.pelnono.work.R
import kotlinx.coroutines.delay

class MemberDismissToast(
    private val fragment: EnterpriseDepartmentFragment,
    private val text: String
) : suspend () -> Unit {
    override suspend fun invoke() {
        delay(200)
        // The fragment can be removed during the delay, and getString on a detached fragment
        // throws, so the toast is skipped then.
        if (!fragment.isAdded) return
        // Drop the trailing separator of the joined names
        ToastUtils.success(
            fragment.getString(
                R.string.member_dismiss,
                text.substring(0, text.length - 1)
            )
        )
    }
}
