package com.pelnono.componet_zalratec.activity

import androidx.appcompat.app.AppCompatActivity
import com.pelnono.componet_zalratec.adapter.FormulaListAdapter

/**
 * Holds the members the Hilt component injects.
 */
class FormulaListActivity : AppCompatActivity() {
    lateinit var adapter: FormulaListAdapter
}
