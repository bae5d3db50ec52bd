/*
 * No-argument callback that runs the intentSystemFile extension on the chat activity.
 */
package com.pelnono.imbase.ui.activity

import com.pelnono.base.extensions.intentSystemFile

internal class IntentSystemFileAction(private val chatActivity: ChatActivity) : () -> Unit {
    override fun invoke() {
        chatActivity.intentSystemFile()
    }
}
