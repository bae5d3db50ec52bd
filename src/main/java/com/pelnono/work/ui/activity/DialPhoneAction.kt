/*
 * Starts a direct phone call to the number in the styleText of the item at the given position;
 * ACTION_CALL needs the call-phone permission.
 */
package com.pelnono.work.ui.activity

import android.content.Intent
import android.net.Uri

internal class DialPhoneAction(
    private val activity: BusinessStaffManageNewActivity,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(
            Intent.ACTION_CALL, Uri
                .parse("tel:" + activity.items[position].styleText)
        )
        activity.startActivity(intent)
    }
}
