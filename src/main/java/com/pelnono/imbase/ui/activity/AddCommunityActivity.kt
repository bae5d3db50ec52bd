package com.pelnono.imbase.ui.activity

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * 加入社区: the chat's community entry while community authorisation is off. The first commit holds
 * no add-community screen for it, so the screen is empty.
 */
class AddCommunityActivity : AppCompatActivity() {
    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, AddCommunityActivity::class.java))
        }
    }
}
