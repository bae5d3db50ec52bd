package com.pelnono.imbase.internal_line.ui

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.pelnono.device.model.entity.ShortNumberEntity
import com.pelnono.imbase.internal_line.adapter.ShortNumbListAdapter

/**
 * Holds the members the Hilt component injects.
 */
class ShortNumbListActivity : AppCompatActivity() {
    lateinit var adapter: ShortNumbListAdapter

    companion object {
        /** The short numbers of [line] (its group id and name in "extra_data"). */
        fun startActivity(context: Context, line: ShortNumberEntity) {
            context.startActivity(Intent(context, ShortNumbListActivity::class.java).putExtra("extra_data", line))
        }
    }
}
