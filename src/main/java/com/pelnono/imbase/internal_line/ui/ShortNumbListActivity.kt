package com.pelnono.imbase.internal_line.ui

import androidx.appcompat.app.AppCompatActivity
import com.pelnono.imbase.internal_line.adapter.ShortNumbListAdapter

/**
 * Holds the members the Hilt component injects.
 */
class ShortNumbListActivity : AppCompatActivity() {
    lateinit var adapter: ShortNumbListAdapter
}
