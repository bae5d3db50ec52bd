package com.pelnono.imbase.internal_line.ui

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.pelnono.imbase.internal_line.adapter.InternalLineListAdapter

/**
 * Holds the members the Hilt component injects.
 */
class InternalLineListActivity : AppCompatActivity() {
    lateinit var adapter: InternalLineListAdapter

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, InternalLineListActivity::class.java))
        }
    }
}
