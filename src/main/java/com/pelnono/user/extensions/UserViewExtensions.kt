package com.pelnono.user.extensions

import android.widget.ImageView
import android.widget.TextView
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.user.utils.UserCheckUtils

/** Shows the avatar of the user with this id (from the user cache, loaded when missing). */
fun Long.loadUserAvatar(avatar: ImageView) {
    UserCheckUtils.instance.loadUserOrDefault(this) { user -> avatar.loadAvatar(user.avatar) }
}

/** Shows the avatar and the name to show of the user userId. */
fun loadUserAvatarAndName(userId: Long, avatar: ImageView?, name: TextView?) {
    UserCheckUtils.instance.loadUserOrDefault(userId) { user ->
        avatar?.loadAvatar(user.avatar)
        name?.text = user.uiShowName
    }
}

/** Shows the avatar and the name to show of the user with this id. */
fun Long.bindUserView(avatar: ImageView, name: TextView) = loadUserAvatarAndName(this, avatar, name)
