package com.pelnono.imbase.internal_line.ui

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.pelnono.imbase.internal_line.adapter.ChooseInternalLineAdapter
import java.io.Serializable

/**
 * Holds the members the Hilt component injects.
 */
class ChooseInternalLineActivity : AppCompatActivity() {
    lateinit var adapter: ChooseInternalLineAdapter

    companion object {
        /** The chosen line ids come back to [activity] in "extra_data_list" under request code 20311. */
        fun startActivityForResult(activity: Activity, title: String?, selectedIds: MutableList<String?>) {
            val intent = Intent(activity, ChooseInternalLineActivity::class.java)
            intent.putExtra("extra_title", title)
            intent.putExtra("extra_data_list", ArrayList(selectedIds) as Serializable)
            activity.startActivityForResult(intent, 20311)
        }
    }
}
