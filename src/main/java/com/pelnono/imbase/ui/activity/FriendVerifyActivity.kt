package com.pelnono.imbase.ui.activity

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * 好友验证: the chat's add-friend entry while friend requests are not accepted. The first commit holds
 * no friend-verification service for it, so the screen is empty.
 */
class FriendVerifyActivity : AppCompatActivity() {
    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, FriendVerifyActivity::class.java))
        }
    }
}
