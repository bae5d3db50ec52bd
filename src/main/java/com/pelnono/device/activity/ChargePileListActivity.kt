package com.pelnono.device.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.device.R

/**
 * 充电桩列表: the charge piles of the workbench's charging app, titled with the app's name.
 */
class ChargePileListActivity : BaseBindActivity<LayoutRecyclerviewBinding>() {

    override fun getLayoutId(): Int = R.layout.layout_recyclerview

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(intent.getStringExtra("extra_data_title"))
    }

    companion object {
        fun startActivity(activity: Activity, title: String?) {
            activity.startActivity(
                Intent(activity, ChargePileListActivity::class.java).putExtra("extra_data_title", title)
            )
        }
    }
}
