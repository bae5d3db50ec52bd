package com.pelnono.imbase.internal_line.ui

import androidx.appcompat.app.AppCompatActivity
import com.pelnono.imbase.internal_line.adapter.DialShortNumbRemindAdapter

/**
 * Holds the members the Hilt component injects.
 */
class DialShortNumbRemindActivity : AppCompatActivity() {
    lateinit var adapter: DialShortNumbRemindAdapter
}
