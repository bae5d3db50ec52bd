package com.pelnono.imbase.ui.activity.remark

import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.itemView.RemarkPicAdapter

/**
 * Holds the members the Hilt component injects; the screen shows the common list layout.
 */
class RemarkPicListActivity : Hilt_RemarkPicListActivity<LayoutRecyclerviewBinding>() {
    lateinit var adapter: RemarkPicAdapter

    override fun getLayoutId(): Int = R.layout.layout_recyclerview

    override fun chooseFileSuccess(filePath: String) {
    }

    override fun onUploadSuccess(uploadId: String?) {
    }
}
