package com.pelnono.basemoments.ui

import com.pelnono.basemoments.adapter.SessionMemberAdapter
import com.pelnono.basemoments.db.table.ContentModel

/**
 * Moments screen; holds the members the Hilt component injects.
 */
class SessionMemberFragment : Hilt_SessionMemberFragment() {
    lateinit var adapter: SessionMemberAdapter
    lateinit var contentModel: ContentModel
    override fun getLayoutId() = 0
}
