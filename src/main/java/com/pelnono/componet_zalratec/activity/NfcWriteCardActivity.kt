package com.pelnono.componet_zalratec.activity

import androidx.appcompat.app.AppCompatActivity
import com.pelnono.componet_zalratec.adapter.NfcWriteCardAdapter

/**
 * Holds the members the Hilt component injects.
 */
class NfcWriteCardActivity : AppCompatActivity() {
    lateinit var nfcWriteCardAdapter: NfcWriteCardAdapter
}
