package com.pelnono.componet_zalratec.activity

import androidx.appcompat.app.AppCompatActivity
import com.pelnono.componet_zalratec.adapter.CommunityListAdapter

/**
 * Holds the members the Hilt component injects.
 */
class CommunityListActivity : AppCompatActivity() {
    lateinit var adapter: CommunityListAdapter
}
