package com.pelnono.componet_zalratec.activity

import androidx.appcompat.app.AppCompatActivity
import com.pelnono.componet_zalratec.adapter.RemoteOpenDoorAdapter

/**
 * Holds the members the Hilt component injects.
 */
class RemoteOpenDoorActivity : AppCompatActivity() {
    lateinit var adapter: RemoteOpenDoorAdapter
}
