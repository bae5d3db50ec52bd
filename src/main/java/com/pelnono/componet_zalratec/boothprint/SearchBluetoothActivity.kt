package com.pelnono.componet_zalratec.boothprint

import androidx.appcompat.app.AppCompatActivity

/**
 * Holds the members the Hilt component injects.
 */
class SearchBluetoothActivity : AppCompatActivity() {
    lateinit var searchBlueAdapter: SearchBlueAdapter
}
