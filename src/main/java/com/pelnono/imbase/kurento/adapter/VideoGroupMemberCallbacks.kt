package com.pelnono.imbase.kurento.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.imbase.kurento.model.entity.LandeLorUserEntity
import com.pelnono.imdb.db.table.User
import com.pelnono.base.extensions.loadAvatar

/** Shows a call member's avatar and name in its row. */
internal class VideoGroupMemberUserCallback(
    private val item: LandeLorUserEntity,
    private val avatarIv: ImageView,
    private val holder: ViewHolder,
    private val adapter: VideoGroupMemberAdapter,
    private val contentTv: TextView
) : (User) -> Unit {
    override fun invoke(user: User) {
        avatarIv.loadAvatar(user.avatar)
        contentTv.text = user.uiShowName
    }
}

/** The row's action button, answered through the adapter's operate listener with the row's item. */
internal class VideoGroupMemberClickListener(
    private val item: LandeLorUserEntity,
    private val holder: ViewHolder,
    private val adapter: VideoGroupMemberAdapter,
    private val position: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.onItemOperateClick?.invoke(view, item, position)
    }
}
