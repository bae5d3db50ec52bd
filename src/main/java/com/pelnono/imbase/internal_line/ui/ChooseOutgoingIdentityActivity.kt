package com.pelnono.imbase.internal_line.ui

import androidx.appcompat.app.AppCompatActivity
import com.pelnono.imbase.internal_line.adapter.ChooseOutgoingIdentityAdapter

/**
 * Holds the members the Hilt component injects.
 */
class ChooseOutgoingIdentityActivity : AppCompatActivity() {
    lateinit var adapter: ChooseOutgoingIdentityAdapter
}
