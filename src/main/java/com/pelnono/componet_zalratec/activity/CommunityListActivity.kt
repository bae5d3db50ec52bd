package com.pelnono.componet_zalratec.activity

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.pelnono.componet_zalratec.adapter.CommunityListAdapter

/**
 * Holds the members the Hilt component injects.
 */
class CommunityListActivity : AppCompatActivity() {
    lateinit var adapter: CommunityListAdapter

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, CommunityListActivity::class.java))
        }
    }
}
