/*
 * Uses the shared recycler layout. faceGuardAdapter is lateinit and set only from outside this
 * class, so reading it earlier throws.
 */
package com.pelnono.componet_zalratec.activity

import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.componet_zalratec.R
import com.pelnono.componet_zalratec.adapter.FaceGuardAdapter

/**
 * 人脸门禁列表 (face recognition doors)
 */
class FaceGuardListActivity : Hilt_FaceGuardListActivity<LayoutRecyclerviewBinding>() {
    lateinit var faceGuardAdapter: FaceGuardAdapter

    override fun getLayoutId(): Int = R.layout.layout_recyclerview
}
