package com.pelnono.basemoments.ui

import com.pelnono.base.model.GetUserInfo
import com.pelnono.basemoments.adapter.MomentTypeAdapter
import com.pelnono.basemoments.db.table.ContentModel

/**
 * Moments screen; holds the members the Hilt component injects.
 */
class SelectMomentTypeActivity : Hilt_SelectMomentTypeActivity() {
    lateinit var adapter: MomentTypeAdapter
    lateinit var contentModel: ContentModel
    lateinit var userInfo: GetUserInfo
    override fun getLayoutId() = 0
}
