package com.pelnono.componet_zalratec.activity

import android.app.Activity
import android.content.Intent
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.toJson
import com.pelnono.componet_zalratec.R
import com.pelnono.componet_zalratec.adapter.MutiCameraShotAdapter
import com.pelnono.componet_zalratec.model.entity.ResidentEntity

/**
 * 多人拍照队列 (queue of residents to photograph)
 */
class MutiUserCameraQueueActivity : Hilt_MutiUserCameraQueueActivity<LayoutRecyclerviewBinding>() {
    lateinit var adapter: MutiCameraShotAdapter

    override fun getLayoutId(): Int = R.layout.layout_recyclerview

    companion object {
        /**
         * Opens the queue for [residents] (type 2: no face picture yet, 1: retake). The caller reads
         * the shot residents back as JSON under "extra_data_model" with request code 100085.
         */
        fun startActivity(activity: Activity, type: Int, residents: ArrayList<ResidentEntity>, single: Boolean) {
            val intent = Intent(activity, MutiUserCameraQueueActivity::class.java)
                .putExtra("extra_type", type)
                .putExtra("extra_data_model", toJson(residents))
                .putExtra("extra_single", single)
            activity.startActivityForResult(intent, 100085)
        }
    }
}
