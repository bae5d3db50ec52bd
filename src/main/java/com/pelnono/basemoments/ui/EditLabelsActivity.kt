package com.pelnono.basemoments.ui

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.pelnono.basemoments.db.table.ContentModel

/**
 * Moments screen; holds the members the Hilt component injects.
 */
class EditLabelsActivity : AppCompatActivity() {
    lateinit var contentModel: ContentModel

    companion object {
        fun startActivity(activity: Activity) {
            activity.startActivity(Intent(activity, EditLabelsActivity::class.java))
        }
    }
}
