package com.pelnono.componet_zalratec.activity

import androidx.appcompat.app.AppCompatActivity
import com.pelnono.componet_zalratec.adapter.CheckInPointAdapter

/**
 * Holds the members the Hilt component injects.
 */
class CheckInPointListActivity : AppCompatActivity() {
    lateinit var checkInPointAdapter: CheckInPointAdapter
}
