/*
 * Suspending setup step that calls menuMore with false on the chat activity.
 */
package com.pelnono.imbase.ui.activity

internal suspend fun chatActivityInitToolbar(activity: ChatActivity) {
    activity.menuMore(false)
}
