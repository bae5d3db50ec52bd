/*
 * Uses the shared recycler layout. FamilyRecordFaceListActivityMembersInjector.injectAdapter
 * assigns the lateinit adapter, and reading it before that call throws.
 */
package com.pelnono.componet_zalratec.activity

import com.pelnono.componet_zalratec.adapter.FamilyFaceAdapter
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.componet_zalratec.R

/**
 * 家庭成员人脸 (faces recorded for a family)
 */
class FamilyRecordFaceListActivity : Hilt_FamilyRecordFaceListActivity<LayoutRecyclerviewBinding>() {
    lateinit var adapter: FamilyFaceAdapter
    override fun getLayoutId(): Int = R.layout.layout_recyclerview
}
