/*
 * Wraps the activity's camera launch as a no-argument callback for callers that expect one.
 */
package com.pelnono.imbase.ui.activity

internal class GoToCameraAction(private val chatActivity: ChatActivity) : () -> Unit {
    override fun invoke() {
        chatActivity.goToCameraActFn()
    }
}
