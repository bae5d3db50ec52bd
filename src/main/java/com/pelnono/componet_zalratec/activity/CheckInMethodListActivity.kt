package com.pelnono.componet_zalratec.activity

import androidx.appcompat.app.AppCompatActivity
import com.pelnono.componet_zalratec.adapter.CheckPointMethodAdapter

/**
 * Holds the members the Hilt component injects.
 */
class CheckInMethodListActivity : AppCompatActivity() {
    lateinit var adapter: CheckPointMethodAdapter
}
