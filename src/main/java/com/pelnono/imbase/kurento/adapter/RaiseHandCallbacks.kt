package com.pelnono.imbase.kurento.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity
import com.pelnono.imdb.db.table.User

/** Shows the raising member's avatar and name in its row. */
internal class RaiseHandUserCallback(
    private val item: RoomJoinEntity,
    private val avatarIv: ImageView,
    private val contentTv: TextView
) : (User) -> Unit {
    override fun invoke(user: User) {
        avatarIv.loadAvatar(user.avatar)
        contentTv.text = user.uiShowName
    }
}

/** Reject or agree of one row, answered through the adapter's listener with the row's item and position. */
internal class RaiseHandClickListener(
    private val tvReject: TextView,
    private val adapter: RaiseHandListAdapter,
    private val item: RoomJoinEntity,
    private val position: Int,
    private val tvAgree: TextView
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (v) {
            tvReject -> adapter.listener.rejectFn(item, position)
            tvAgree -> adapter.listener.agreeFn(item, position)
        }
    }
}
