package com.pelnono.basemoments.ui

import androidx.appcompat.app.AppCompatActivity
import com.pelnono.basemoments.adapter.GalleryPreviewAdapter
import com.pelnono.basemoments.db.table.ContentModel

/**
 * Moments screen; holds the members the Hilt component injects.
 */
class GalleryPreviewActivity : AppCompatActivity() {
    lateinit var adapter: GalleryPreviewAdapter
    lateinit var contentModel: ContentModel
}
