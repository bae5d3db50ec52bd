package com.pelnono.imbase.ui.activity

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * 新的朋友: the chat's add-friend entry while friend requests are accepted. The first commit holds no
 * friend-request list or service for it, so the screen is empty.
 */
class NewPeopleListActivity : AppCompatActivity() {
    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, NewPeopleListActivity::class.java))
        }
    }
}
