package com.pelnono.imbase.widget.kbview

import android.view.View

/** Where the chat's input panel shows its function panels, and the message list it keeps in view. */
interface ChatKvStateListener {
    val containerId: Int
    val parentView: View
    /** Who the chat is with, for the function menus. */
    val isFriend: Boolean
    val isMyself: Boolean
}
