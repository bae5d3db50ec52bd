package com.pelnono.setting

import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.user.R

/**
 * Holds the members the Hilt component injects; the screen shows the common list layout.
 */
class ComplaintAndFeedbackActivity : Hilt_ComplaintAndFeedbackActivity<LayoutRecyclerviewBinding>() {
    override fun getLayoutId(): Int = R.layout.layout_recyclerview
}
