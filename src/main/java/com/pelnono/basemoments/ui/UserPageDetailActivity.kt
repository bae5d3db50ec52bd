package com.pelnono.basemoments.ui

import com.pelnono.basemoments.db.table.ContentModel

/**
 * Moments screen; holds the members the Hilt component injects.
 */
class UserPageDetailActivity : Hilt_UserPageDetailActivity() {
    lateinit var contentModel: ContentModel
    override fun getLayoutId() = 0
}
