package com.pelnono.componet_zalratec.activity

import androidx.appcompat.app.AppCompatActivity
import com.pelnono.componet_zalratec.adapter.ResidentAccessRecordAdapter

/**
 * Holds the members the Hilt component injects.
 */
class ResidentAccessRecordActivity : AppCompatActivity() {
    lateinit var adapter: ResidentAccessRecordAdapter
}
