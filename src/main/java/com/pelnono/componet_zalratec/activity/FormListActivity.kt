package com.pelnono.componet_zalratec.activity

import androidx.appcompat.app.AppCompatActivity
import com.pelnono.componet_zalratec.adapter.BillFormAdapter

/**
 * Holds the members the Hilt component injects.
 */
class FormListActivity : AppCompatActivity() {
    lateinit var billFormAdapter: BillFormAdapter
}
