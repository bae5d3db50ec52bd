package com.pelnono.imbase.internal_line.ui

import androidx.appcompat.app.AppCompatActivity
import com.pelnono.imbase.internal_line.adapter.ShortNumbExtListAdapter

/**
 * Holds the members the Hilt component injects.
 */
class ShortNumbExtListActivity : AppCompatActivity() {
    lateinit var adapter: ShortNumbExtListAdapter
}
