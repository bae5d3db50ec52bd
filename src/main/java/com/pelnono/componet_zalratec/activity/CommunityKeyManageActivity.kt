package com.pelnono.componet_zalratec.activity

import androidx.appcompat.app.AppCompatActivity
import com.pelnono.componet_zalratec.adapter.CommunityKeyManageAdapter

/**
 * Holds the members the Hilt component injects.
 */
class CommunityKeyManageActivity : AppCompatActivity() {
    lateinit var adapter: CommunityKeyManageAdapter
}
