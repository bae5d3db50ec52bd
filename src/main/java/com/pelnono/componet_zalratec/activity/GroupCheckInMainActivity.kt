package com.pelnono.componet_zalratec.activity

import androidx.appcompat.app.AppCompatActivity
import com.pelnono.componet_zalratec.adapter.GroupCheckRecordAdapter

/**
 * Holds the members the Hilt component injects.
 */
class GroupCheckInMainActivity : AppCompatActivity() {
    lateinit var adapter: GroupCheckRecordAdapter
}
