package com.pelnono.componet_zalratec.activity

import androidx.appcompat.app.AppCompatActivity
import com.pelnono.componet_zalratec.adapter.CommunityAdapter

/**
 * Holds the members the Hilt component injects.
 */
class SwitchCommunityActivity : AppCompatActivity() {
    lateinit var adapter: CommunityAdapter
}
