package com.pelnono.componet_zalratec.activity

import androidx.appcompat.app.AppCompatActivity
import com.pelnono.componet_zalratec.adapter.CheckInRecordDetailAdapter

/**
 * Holds the members the Hilt component injects.
 */
class CheckInRecordDetailActivity : AppCompatActivity() {
    lateinit var adapter: CheckInRecordDetailAdapter
}
