package com.pelnono.imbase.internal_line.ui

import androidx.appcompat.app.AppCompatActivity
import com.pelnono.imbase.internal_line.adapter.DialShortNumbAdapter

/**
 * Holds the members the Hilt component injects.
 */
class DialShortNumbActivity : AppCompatActivity() {
    lateinit var adapter: DialShortNumbAdapter
}
