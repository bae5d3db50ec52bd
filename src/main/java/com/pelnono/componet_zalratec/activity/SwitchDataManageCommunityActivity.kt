package com.pelnono.componet_zalratec.activity

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.pelnono.componet_zalratec.adapter.SwitchDataManageCommunityAdapter

/**
 * Holds the members the Hilt component injects. It is the property data-manage screen the
 * workbench's data-manage action opens (as PropertyDataManageActivity).
 */
class SwitchDataManageCommunityActivity : AppCompatActivity() {
    lateinit var adapter: SwitchDataManageCommunityAdapter

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, SwitchDataManageCommunityActivity::class.java))
        }
    }
}
