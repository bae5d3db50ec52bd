package com.pelnono.componet_zalratec.activity

import androidx.appcompat.app.AppCompatActivity
import com.pelnono.componet_zalratec.adapter.LimitAccessMemberAdapter

/**
 * Holds the members the Hilt component injects.
 */
class LimitAccessMemberActivity : AppCompatActivity() {
    lateinit var adapter: LimitAccessMemberAdapter
}
