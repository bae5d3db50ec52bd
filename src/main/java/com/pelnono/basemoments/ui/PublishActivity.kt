package com.pelnono.basemoments.ui

import com.pelnono.base.model.GetUserInfo
import com.pelnono.basemoments.db.table.ContentModel

/**
 * Moments screen; holds the members the Hilt component injects.
 */
class PublishActivity : Hilt_PublishActivity() {
    lateinit var contentModel: ContentModel
    lateinit var userInfo: GetUserInfo
    override fun getLayoutId() = 0
}
