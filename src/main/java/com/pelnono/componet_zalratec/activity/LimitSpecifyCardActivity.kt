package com.pelnono.componet_zalratec.activity

import androidx.appcompat.app.AppCompatActivity
import com.pelnono.componet_zalratec.adapter.LimitSpecifyCardAdapter

/**
 * Holds the members the Hilt component injects.
 */
class LimitSpecifyCardActivity : AppCompatActivity() {
    lateinit var adapter: LimitSpecifyCardAdapter
}
