package com.pelnono.idkey.activity

import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.idkey.adapter.IdKeyUserFaceAdapter
import com.pelnono.idkey.viewmodel.IdKeyViewModel
import com.pelnono.user.R

/**
 * Holds the members the Hilt component injects; the screen shows the common list layout.
 */
class RegisterForOtherActivity : Hilt_RegisterForOtherActivity<LayoutRecyclerviewBinding, IdKeyViewModel>() {
    lateinit var mIdKeyUserFaceAdapter: IdKeyUserFaceAdapter

    override fun getLayoutId(): Int = R.layout.layout_recyclerview

    override fun getVModel(): Class<IdKeyViewModel> = IdKeyViewModel::class.java
}
