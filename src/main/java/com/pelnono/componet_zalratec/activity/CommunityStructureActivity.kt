package com.pelnono.componet_zalratec.activity

import androidx.appcompat.app.AppCompatActivity
import com.pelnono.componet_zalratec.adapter.CommunityStructureAdapter

/**
 * Holds the members the Hilt component injects.
 */
class CommunityStructureActivity : AppCompatActivity() {
    lateinit var structureAdapter: CommunityStructureAdapter
}
