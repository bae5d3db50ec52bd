package com.pelnono.componet_zalratec.activity

import android.content.Context
import android.os.Bundle
import com.pelnono.base.ui.BaseFragActivity
import com.pelnono.componet_zalratec.R
import com.pelnono.componet_zalratec.adapter.CommunityAdapter
import com.pelnono.device.model.YHMonitors

/**
 * 物业小区列表: the communities of one type; it opens in BaseFragActivity with the type and the
 * title in its arguments.
 */
class PropertyCommunityListFragment : Hilt_PropertyCommunityListFragment() {

    lateinit var adapter: CommunityAdapter

    lateinit var monitors: YHMonitors

    companion object {
        fun startActivity(context: Context, communityType: Int, showTitle: String?) {
            val bundle = Bundle()
            bundle.putInt("communityType", communityType)
            bundle.putString("title", showTitle)
            BaseFragActivity.startActivity(context, PropertyCommunityListFragment::class.java, bundle)
        }
    }

    override fun getLayoutId(): Int = R.layout.layout_recyclerview
}
