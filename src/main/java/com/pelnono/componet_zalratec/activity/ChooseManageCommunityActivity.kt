package com.pelnono.componet_zalratec.activity

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.pelnono.componet_zalratec.adapter.ChooseManageCommunityAdapter
import com.pelnono.user.model.auth.AppPermissionScopePk

/**
 * Holds the members the Hilt component injects.
 */
class ChooseManageCommunityActivity : AppCompatActivity() {
    lateinit var communityAdapter: ChooseManageCommunityAdapter

    companion object {
        /** The chosen communities come back to [activity] under request code 10802. */
        fun startActivityForResult(activity: Activity, scopeList: ArrayList<AppPermissionScopePk>) {
            val intent = Intent(activity, ChooseManageCommunityActivity::class.java)
            intent.putExtra("extra_data_list", scopeList)
            activity.startActivityForResult(intent, 10802)
        }
    }
}
