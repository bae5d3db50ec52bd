package com.pelnono.basemoments.ui

import com.pelnono.basemoments.adapter.DynamicAdapter
import com.pelnono.basemoments.db.table.ContentModel

/**
 * Moments screen; holds the members the Hilt component injects.
 */
class MomentsPersonalPageFragment : Hilt_MomentsPersonalPageFragment() {
    lateinit var adapter: DynamicAdapter
    lateinit var contentModel: ContentModel
    override fun getLayoutId() = 0
}
