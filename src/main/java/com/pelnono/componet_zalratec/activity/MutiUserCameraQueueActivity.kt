package com.pelnono.componet_zalratec.activity

import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.componet_zalratec.R
import com.pelnono.componet_zalratec.adapter.MutiCameraShotAdapter

/**
 * 多人拍照队列 (queue of residents to photograph)
 */
class MutiUserCameraQueueActivity : Hilt_MutiUserCameraQueueActivity<LayoutRecyclerviewBinding>() {
    lateinit var adapter: MutiCameraShotAdapter

    override fun getLayoutId(): Int = R.layout.layout_recyclerview
}
