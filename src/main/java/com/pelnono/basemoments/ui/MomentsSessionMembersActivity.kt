package com.pelnono.basemoments.ui

import androidx.databinding.ViewDataBinding
import com.pelnono.basemoments.db.table.ContentModel

/**
 * Moments screen; holds the members the Hilt component injects.
 */
open class MomentsSessionMembersActivity<V : ViewDataBinding> : Hilt_MomentsSessionMembersActivity<V>() {
    lateinit var contentModel: ContentModel
    override fun getLayoutId() = 0
}
