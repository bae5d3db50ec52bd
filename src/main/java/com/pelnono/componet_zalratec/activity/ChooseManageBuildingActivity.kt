/*
 * getIntentData copies the ids the caller passes into adapter.selectedIds. Taps toggle that set,
 * and Done reads it against the buildings that getData loads. The adapter must be injected before
 * getIntentData runs, and community is read there before initView uses its name.
 */
package com.pelnono.componet_zalratec.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.zalratec.property.PropertyApi
import com.pelnono.base.common.AppManager
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.componet_zalratec.R
import com.pelnono.componet_zalratec.adapter.ChooseManageBuildingAdapter
import com.pelnono.componet_zalratec.model.entity.CommunityEntity
import dagger.hilt.android.AndroidEntryPoint
import header.HeaderHelper

/**
 * 选择管理楼栋: a community's buildings (deviceservice/houseNum/building/list) with the chosen ones
 * ticked; a tap ticks or unticks one. Done returns the ticked buildings in "extra_data_list" and
 * the ids of all the buildings listed in "extra_data".
 */
@AndroidEntryPoint
class ChooseManageBuildingActivity : Hilt_ChooseManageBuildingActivity<LayoutRecyclerviewBinding>() {
    lateinit var adapter: ChooseManageBuildingAdapter

    companion object {
        /**
         * ChooseManageCommunityActivity checks this code in onActivityResult to recognise the
         * result of this screen.
         */
        const val REQUEST_CODE = 10803

        fun startActivityForResult(activity: Activity, community: CommunityEntity, selectedIds: ArrayList<String>) {
            val intent = Intent(activity, ChooseManageBuildingActivity::class.java)
            intent.putExtra("extra_data_model", community)
            intent.putExtra("extra_data_list", selectedIds)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    private lateinit var community: CommunityEntity

    override fun getLayoutId(): Int = R.layout.layout_recyclerview

    override fun getIntentData() {
        super.getIntentData()
        // The as-cast needs the extra to be present; startActivityForResult always puts it.
        community = intent.getSerializableExtra("extra_data_model") as CommunityEntity
        (intent.getSerializableExtra("extra_data_list") as ArrayList<*>?)?.forEach { adapter.selectedIds.add(it.toString()) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(community.communityName)
        b.baseRecyclerView.init(adapter)
        // remove returns false when the id was not ticked, so one call both unticks and decides to
        // tick. With {a}, tapping a leaves {}, and tapping b gives {a, b}. A building without an
        // id keeps its state and its row is only redrawn.
        adapter.itemClickListener = { _, building, position ->
            building.id?.let { if (!adapter.selectedIds.remove(it)) adapter.selectedIds.add(it) }
            adapter.notifyItemChanged(position)
        }
    }

    override fun showBottomToolBar() = true

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.done, true)
        bottomToolBar?.setBtnActionListener {
            val intent = Intent()
            // Only loaded buildings can come back ticked, while extra_data names every loaded id
            // so the caller can replace just this community's buildings. For example, listed a, b,
            // c with b ticked and x preselected from elsewhere gives [b] and [a, b, c].
            intent.putExtra("extra_data_list", ArrayList(adapter.list.filter { adapter.selectedIds.contains(it.id) }))
            intent.putExtra("extra_data", ArrayList(adapter.list.mapNotNull { it.id }))
            setResult(Activity.RESULT_OK, intent)
            AppManager.instance().finishActivity(this)
        }
    }

    override fun getData() {
        super.getData()
        // A null list is shown as empty; a failure only shows a toast.
        PropertyApi.getBuildingList(community.id, HeaderHelper.getHeaders().toMutableMap())
            .subscribeBy({ adapter.setData(it ?: ArrayList(), false) }, { ToastUtils.error(it) })
    }
}
