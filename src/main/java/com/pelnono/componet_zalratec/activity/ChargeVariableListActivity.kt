package com.pelnono.componet_zalratec.activity

import androidx.appcompat.app.AppCompatActivity
import com.pelnono.componet_zalratec.adapter.ChargeVariableListAdapter

/**
 * Holds the members the Hilt component injects.
 */
class ChargeVariableListActivity : AppCompatActivity() {
    lateinit var chargeVariableListAdapter: ChargeVariableListAdapter
}
