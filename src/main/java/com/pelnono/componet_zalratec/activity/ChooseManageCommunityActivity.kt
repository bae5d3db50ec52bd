package com.pelnono.componet_zalratec.activity

import androidx.appcompat.app.AppCompatActivity
import com.pelnono.componet_zalratec.adapter.ChooseManageCommunityAdapter

/**
 * Holds the members the Hilt component injects.
 */
class ChooseManageCommunityActivity : AppCompatActivity() {
    lateinit var communityAdapter: ChooseManageCommunityAdapter
}
