package com.pelnono.componet_zalratec.activity

import androidx.appcompat.app.AppCompatActivity
import com.pelnono.componet_zalratec.adapter.ChooseBillUnitAdapter

/**
 * Holds the members the Hilt component injects.
 */
class ChooseBillUnitListActivity : AppCompatActivity() {
    lateinit var adapter: ChooseBillUnitAdapter
}
