package com.pelnono.basemoments.ui

import androidx.databinding.ViewDataBinding
import com.pelnono.basemoments.adapter.UserPageAdapter
import com.pelnono.basemoments.db.table.ContentModel

/**
 * Moments screen; holds the members the Hilt component injects.
 */
open class UserPageActivity<V : ViewDataBinding> : Hilt_UserPageActivity<V>() {
    lateinit var adapter: UserPageAdapter
    lateinit var contentModel: ContentModel
    override fun getLayoutId() = 0
}
