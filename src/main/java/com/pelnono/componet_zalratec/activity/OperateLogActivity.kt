package com.pelnono.componet_zalratec.activity

import androidx.appcompat.app.AppCompatActivity
import com.pelnono.componet_zalratec.adapter.OperateLogAdapter

/**
 * Holds the members the Hilt component injects.
 */
class OperateLogActivity : AppCompatActivity() {
    lateinit var operateLogAdapter: OperateLogAdapter
}
