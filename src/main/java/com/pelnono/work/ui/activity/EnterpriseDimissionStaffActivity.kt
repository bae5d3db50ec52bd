package com.pelnono.work.ui.activity

import android.content.Context
import android.content.Intent
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.work.R
import com.pelnono.work.model.param.AssignedAccountParam

/**
 * Holds the members the Hilt component injects; the screen shows the common list layout.
 */
class EnterpriseDimissionStaffActivity : Hilt_EnterpriseDimissionStaffActivity<LayoutRecyclerviewBinding>() {
    lateinit var accountParam: AssignedAccountParam

    override fun getLayoutId(): Int = R.layout.layout_recyclerview

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, EnterpriseDimissionStaffActivity::class.java))
        }
    }
}
