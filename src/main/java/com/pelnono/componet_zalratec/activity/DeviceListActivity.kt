package com.pelnono.componet_zalratec.activity

import androidx.appcompat.app.AppCompatActivity
import com.pelnono.componet_zalratec.adapter.ZalraTecListAdapter

/**
 * Holds the members the Hilt component injects.
 */
class DeviceListActivity : AppCompatActivity() {
    lateinit var deviceListAdapter: ZalraTecListAdapter
}
