package com.pelnono.componet_zalratec.activity

import androidx.appcompat.app.AppCompatActivity
import com.pelnono.componet_zalratec.adapter.ChooseCommunityAdapter

/**
 * Holds the members the Hilt component injects.
 */
class ChooseCommunityActivity : AppCompatActivity() {
    lateinit var communityAdapter: ChooseCommunityAdapter
}
