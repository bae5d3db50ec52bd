package com.pelnono.componet_zalratec.activity

import androidx.appcompat.app.AppCompatActivity
import com.pelnono.componet_zalratec.adapter.SystemVariableAdapter

/**
 * Holds the members the Hilt component injects.
 */
class SystemVariableListActivity : AppCompatActivity() {
    lateinit var adapter: SystemVariableAdapter
}
