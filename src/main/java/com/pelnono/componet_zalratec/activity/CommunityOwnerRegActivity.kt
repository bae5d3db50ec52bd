package com.pelnono.componet_zalratec.activity

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * The owner's registration with a community, opened again (for a result) when the property refused
 * the application, so the owner can apply once more.
 */
class CommunityOwnerRegActivity : AppCompatActivity() {

    companion object {
        const val REQUEST_CODE = 0x0926

        fun startActivityForResult(activity: Activity) {
            activity.startActivityForResult(Intent(activity, CommunityOwnerRegActivity::class.java), REQUEST_CODE)
        }
    }
}
