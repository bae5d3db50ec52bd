package com.pelnono.imbase.internal_line.ui

import androidx.appcompat.app.AppCompatActivity
import com.pelnono.imbase.internal_line.adapter.InternalLineListAdapter

/**
 * Holds the members the Hilt component injects.
 */
class InternalLineListActivity : AppCompatActivity() {
    lateinit var adapter: InternalLineListAdapter
}
