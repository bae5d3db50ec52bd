package com.pelnono.componet_zalratec.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.zalratec.property.PropertyApi
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.componet_zalratec.R
import com.pelnono.componet_zalratec.adapter.ChooseManageCommunityAdapter
import com.pelnono.componet_zalratec.model.entity.HouseNumEntity
import com.pelnono.componet_zalratec.model.entity.PickManageEntity
import com.pelnono.user.model.auth.AppPermissionScopePk
import dagger.hilt.android.AndroidEntryPoint
import header.HeaderHelper

/**
 * 选择管理小区: the enterprise's communities (deviceservice/community/list), those of the scope
 * (key type 101) ticked. A tap ticks a community and opens its buildings to narrow the scope to
 * some of them (ChooseManageBuildingActivity), or unticks it with its buildings. Done returns the
 * ticked communities and the chosen buildings as a PickManageEntity in "extra_data_model".
 */
@AndroidEntryPoint
class ChooseManageCommunityActivity : Hilt_ChooseManageCommunityActivity<LayoutRecyclerviewBinding>() {
    lateinit var communityAdapter: ChooseManageCommunityAdapter

    companion object {
        /** The chosen communities come back to [activity] under request code 10802. */
        fun startActivityForResult(activity: Activity, scopeList: ArrayList<AppPermissionScopePk>) {
            val intent = Intent(activity, ChooseManageCommunityActivity::class.java)
            intent.putExtra("extra_data_list", scopeList)
            activity.startActivityForResult(intent, 10802)
        }
    }

    /** The chosen buildings (key type 105 of the scope; each of those chosen here names its community). */
    private val buildings = ArrayList<HouseNumEntity>()

    override fun getLayoutId(): Int = R.layout.layout_recyclerview

    override fun getIntentData() {
        super.getIntentData()
        (intent.getSerializableExtra("extra_data_list") as ArrayList<*>?)?.filterIsInstance<AppPermissionScopePk>()?.forEach { pk ->
            when (pk.appPermissionScopePkType) {
                101 -> pk.id?.let { communityAdapter.selectedIds.add(it) }
                105 -> buildings.add(HouseNumEntity().apply { id = pk.id })
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.scope_of_control)
        b.baseRecyclerView.init(communityAdapter)
        communityAdapter.itemClickListener = { _, community, position ->
            val id = community.id
            if (id != null && communityAdapter.selectedIds.remove(id)) {
                buildings.removeAll { it.communityId == id }
                // The scope's own buildings carry only their id: the community's building list names them.
                PropertyApi.getBuildingList(id, HeaderHelper.getHeaders().toMutableMap())
                    .subscribeBy({ listed -> buildings.removeAll { b -> listed.orEmpty().any { it.id == b.id } } }, { ToastUtils.error(it) })
            } else if (id != null) {
                communityAdapter.selectedIds.add(id)
                ChooseManageBuildingActivity.startActivityForResult(this, community, ArrayList(buildings.mapNotNull { it.id }))
            }
            communityAdapter.notifyItemChanged(position)
        }
    }

    override fun showBottomToolBar() = true

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.done, true)
        bottomToolBar?.setBtnActionListener {
            val model = PickManageEntity()
            model.communityList.addAll(communityAdapter.list.filter { communityAdapter.selectedIds.contains(it.id) })
            model.buildingList.addAll(buildings)
            setResult(Activity.RESULT_OK, Intent().putExtra("extra_data_model", model))
            AppManager.instance().finishActivity(this)
        }
    }

    override fun getData() {
        super.getData()
        PropertyApi.getCommunityList(App.instance.getUserInfo.enterpriseId, HeaderHelper.getHeaders().toMutableMap())
            .subscribeBy({ communityAdapter.setData(it ?: ArrayList(), false) }, { ToastUtils.error(it) })
    }

    /** The buildings chosen in a community replace those listed there before. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK || requestCode != ChooseManageBuildingActivity.REQUEST_CODE || data == null) return
        val listed = data.getSerializableExtra("extra_data") as ArrayList<*>
        buildings.removeAll { listed.contains(it.id) }
        buildings.addAll(data.getSerializableExtra("extra_data_list") as ArrayList<HouseNumEntity>)
    }
}
