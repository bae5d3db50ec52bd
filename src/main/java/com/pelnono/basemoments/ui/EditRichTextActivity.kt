package com.pelnono.basemoments.ui

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * Moments screen; holds the members the Hilt component injects.
 */
class EditRichTextActivity : AppCompatActivity() {

    companion object {
        /** Opened for a result under requestCode, with the rich text to edit (none for a new one). */
        fun startActivity(activity: Activity, requestCode: Int, content: String?) {
            activity.startActivityForResult(Intent(activity, EditRichTextActivity::class.java).putExtra("data", content), requestCode)
        }
    }
}
