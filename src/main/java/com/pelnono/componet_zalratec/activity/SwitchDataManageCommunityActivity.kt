package com.pelnono.componet_zalratec.activity

import androidx.appcompat.app.AppCompatActivity
import com.pelnono.componet_zalratec.adapter.SwitchDataManageCommunityAdapter

/**
 * Holds the members the Hilt component injects.
 */
class SwitchDataManageCommunityActivity : AppCompatActivity() {
    lateinit var adapter: SwitchDataManageCommunityAdapter
}
