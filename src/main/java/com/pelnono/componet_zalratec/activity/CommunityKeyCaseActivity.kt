package com.pelnono.componet_zalratec.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * Holds the members the Hilt component injects.
 */
class CommunityKeyCaseActivity : AppCompatActivity() {
}
