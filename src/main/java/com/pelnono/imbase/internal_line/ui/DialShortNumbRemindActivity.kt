package com.pelnono.imbase.internal_line.ui

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.pelnono.imbase.internal_line.adapter.DialShortNumbRemindAdapter

/**
 * Holds the members the Hilt component injects.
 */
class DialShortNumbRemindActivity : AppCompatActivity() {
    lateinit var adapter: DialShortNumbRemindAdapter

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, DialShortNumbRemindActivity::class.java))
        }
    }
}
