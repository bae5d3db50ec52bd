package com.pelnono.componet_zalratec.activity

import androidx.appcompat.app.AppCompatActivity
import com.pelnono.componet_zalratec.adapter.ChooseManageBuildingAdapter

/**
 * Holds the members the Hilt component injects.
 */
class ChooseManageBuildingActivity : AppCompatActivity() {
    lateinit var adapter: ChooseManageBuildingAdapter
}
