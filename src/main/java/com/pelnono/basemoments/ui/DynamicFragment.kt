package com.pelnono.basemoments.ui

import androidx.fragment.app.Fragment
import com.pelnono.basemoments.adapter.DynamicAdapter
import com.pelnono.basemoments.db.table.ContentModel

/**
 * Moments screen; holds the members the Hilt component injects.
 */
class DynamicFragment : Fragment() {
    lateinit var adapter: DynamicAdapter
    lateinit var contentModel: ContentModel
}
