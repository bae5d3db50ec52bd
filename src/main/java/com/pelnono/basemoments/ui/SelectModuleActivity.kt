/*
 * An abstract list screen over item type T and list view model VM; it only declares the members
 * Hilt injects.
 */
package com.pelnono.basemoments.ui

import com.pelnono.base.adapter.BaseItem
import com.pelnono.base.viewmodel.BaseListViewModel
import com.pelnono.basemoments.adapter.DetailAdapter
import com.pelnono.basemoments.db.table.ContentModel

/**
 * Moments screen; holds the members the Hilt component injects.
 */
abstract class SelectModuleActivity<T : BaseItem, VM : BaseListViewModel<T>> : Hilt_SelectModuleActivity<T, VM>() {
    /**
     * Both are lateinit and are set by the Hilt base.
     */
    lateinit var adapter: DetailAdapter
    lateinit var contentModel: ContentModel
}
