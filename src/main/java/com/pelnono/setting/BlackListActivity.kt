/*
 * Uses the shared recycler layout and sets only the black list title on top of the base screen's
 * setup.
 */
package com.pelnono.setting

import android.os.Bundle
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.user.R

/**
 * 黑名单: the users this account has blocked.
 */
class BlackListActivity : BaseBindActivity<LayoutRecyclerviewBinding>() {
    override fun getLayoutId(): Int = R.layout.layout_recyclerview

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.black_list_title)
    }
}
