package com.pelnono.componet_zalratec.activity

import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.componet_zalratec.R

/**
 * Holds the members the Hilt component injects; the screen shows the common list layout.
 */
class AddResidentActivity : Hilt_AddResidentActivity<LayoutRecyclerviewBinding>() {
    override fun getLayoutId(): Int = R.layout.layout_recyclerview

    override fun chooseFileSuccess(filePath: String) {
    }

    override fun onUploadSuccess(uploadId: String?) {
    }
}
