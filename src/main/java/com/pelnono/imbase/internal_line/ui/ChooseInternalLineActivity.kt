package com.pelnono.imbase.internal_line.ui

import androidx.appcompat.app.AppCompatActivity
import com.pelnono.imbase.internal_line.adapter.ChooseInternalLineAdapter

/**
 * Holds the members the Hilt component injects.
 */
class ChooseInternalLineActivity : AppCompatActivity() {
    lateinit var adapter: ChooseInternalLineAdapter
}
