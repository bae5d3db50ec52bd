package com.pelnono.user.extensions

import android.widget.ImageView

/** Shows the avatar of the user with this id in the view (a call member whose video is off); no view, nothing. */
fun Long.showView(avatar: ImageView?) {
    avatar?.let { loadUserAvatar(it) }
}
