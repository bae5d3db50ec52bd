/*
 * A media gallery with a swipeable pager on top and a horizontal thumbnail strip below it, both
 * showing the same files. The selected index lives in the body adapter's `headPosition`. When the
 * pager settles on a page, the strip scrolls there and the selection updates. When a thumbnail is
 * tapped, the pager jumps to it and the selection updates. A tap on a pager item is passed on as a
 * click on the gallery view itself.
 */
package com.pelnono.basemoments.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.basemoments.R
import com.pelnono.basemoments.adapter.YHGalleryAdapter
import com.pelnono.basemoments.adapter.YHGalleryBaseAdapter
import com.pelnono.basemoments.db.table.UploadDyTable
import com.pelnono.widget.ViewPagerLayoutManager
import viewpager.OnViewPagerListener

class YHGallery : FrameLayout {
    private lateinit var galleryHead: RecyclerView
    private lateinit var galleryBody: RecyclerView
    private lateinit var bodyAdapter: YHGalleryAdapter
    private lateinit var headAdapter: YHGalleryBaseAdapter

    /**
     * Only assigning a new list refreshes both adapters. Changing the current list in place skips
     * this setter and the adapters are not updated. The strip is hidden when there are zero or one
     * files.
     */
    var files = arrayListOf<UploadDyTable>()
        set(value) {
            field = value
            headAdapter.setData(field)
            bodyAdapter.setData(field)
            galleryBody.visibility = if (field.size <= 1) View.GONE else View.VISIBLE
        }

    val selectPosition: Int
        get() {
            return bodyAdapter.headPosition
        }

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    private fun initViews() {
        // Inflating with this view as the root attaches the layout to this view, so the IDs are
        // found among its children.
        val rootView = View.inflate(context, R.layout.view_gallery, this)
        galleryHead = rootView.findViewById(R.id.gallery_head)
        galleryBody = rootView.findViewById(R.id.gallery_body)

        galleryHead.apply {
            headAdapter = YHGalleryBaseAdapter(R.layout.item_detail_gallery_head)
            bodyAdapter = YHGalleryAdapter(R.layout.item_detail_gallery_body, 0)
            val gallery = this@YHGallery
            headAdapter.setItemClickListener { _: View, _: UploadDyTable, _: Int ->
                gallery.performClick()
            }
            bodyAdapter.setItemClickListener { _: View, _: UploadDyTable, position: Int ->
                gallery.galleryHead.scrollToPosition(position)
                gallery.setSelectPosition(position)
            }
            adapter = headAdapter
            gallery.galleryBody.adapter = bodyAdapter
            val manager = ViewPagerLayoutManager(context, LinearLayoutManager.HORIZONTAL)
            manager.setOnViewPagerListener(object : OnViewPagerListener {
                override fun onInitComplete() {}
                override fun onPageRelease(isNext: Boolean, position: Int) {}
                override fun onPageSelected(position: Int, isBottomPage: Boolean) {
                    // The strip scrolls smoothly to follow a swipe, while a thumbnail tap moves
                    // the pager with `scrollToPosition`, which does not animate.
                    gallery.galleryBody.smoothScrollToPosition(position)
                    gallery.setSelectPosition(position)
                }
            })
            layoutManager = manager
        }

        galleryBody.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    /**
     * Only the old and new thumbnails are rebound, so the highlight moves without refreshing the
     * whole strip. Example: going from 0 to 2 rebinds item 0 and then item 2. Choosing the current
     * position again does nothing.
     */
    fun setSelectPosition(position: Int) {
        if (position == bodyAdapter.headPosition) return
        bodyAdapter.notifyItemChanged(bodyAdapter.headPosition)
        bodyAdapter.headPosition = position
        bodyAdapter.notifyItemChanged(position)
    }
}
