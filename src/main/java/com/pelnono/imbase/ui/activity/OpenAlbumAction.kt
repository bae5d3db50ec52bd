/*
 * Launches the album picker from the chat activity with GIFs allowed, at most nine picks and no
 * compression.
 */
package com.pelnono.imbase.ui.activity

import com.pelnono.media.model.AlbumSelector

internal class OpenAlbumAction(private val chatActivity: ChatActivity) : () -> Unit {
    override fun invoke() {
        AlbumSelector.create(chatActivity).openAlbum(0).setCanGif(true).setMaxCount(9).setCompresss(false).start()
    }
}
