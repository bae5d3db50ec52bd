package com.pelnono.componet_zalratec.activity

import androidx.appcompat.app.AppCompatActivity
import com.pelnono.componet_zalratec.adapter.AccessMangeAdapter

/**
 * Holds the members the Hilt component injects.
 */
class CommunityAccessManagerActivity : AppCompatActivity() {
    lateinit var accessMangeAdapter: AccessMangeAdapter
}
