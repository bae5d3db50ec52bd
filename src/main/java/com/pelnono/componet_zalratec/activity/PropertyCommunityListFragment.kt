/*
 * Lists communities and routes taps. BaseFragment's hooks split the work: getIntentData reads the
 * type and title, initView sets the title and attaches the adapter, initData loads, sorts and
 * shows the list, and bindEventListener chooses where a tap goes. The adapter must already be set
 * when initView calls init(adapter).
 */
package com.pelnono.componet_zalratec.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.AppRouter
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.ui.ContainerActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.componet_zalratec.R
import com.pelnono.componet_zalratec.activity.base.BaseHouseNumActivity
import com.pelnono.componet_zalratec.adapter.CommunityAdapter
import com.pelnono.componet_zalratec.model.entity.CommunityEntity
import com.pelnono.componet_zalratec.model.entity.HouseNumEntity
import com.pelnono.device.model.YHMonitors
import community.CommunityComparator
import header.HeaderHelper
import zalratec.remote.CommunityRemoteService

/**
 * 物业小区列表: the communities of one type; it opens in ContainerActivity (a Hilt screen, as
 * this Hilt fragment needs) with the type and the title in its arguments. The enterprise's communities come from the server, ordered by
 * CommunityComparator; a tap opens the community's monitors (type 3) or its house numbers, whose
 * last level leads to the residents.
 */
class PropertyCommunityListFragment : Hilt_PropertyCommunityListFragment() {

    lateinit var adapter: CommunityAdapter

    lateinit var monitors: YHMonitors

    /**
     * Stays 0 if the argument is missing. Only the value 3 sends taps to the monitor page.
     */
    private var communityType = 0

    private var showTitle: String? = null

    private lateinit var emptyView: EmptyView

    companion object {
        fun startActivity(context: Context, communityType: Int, showTitle: String?) {
            val bundle = Bundle()
            bundle.putInt("communityType", communityType)
            bundle.putString("title", showTitle)
            // The keys put into this bundle must match the keys getIntentData reads back from
            // arguments.
            ContainerActivity.startContainerActivity(context, PropertyCommunityListFragment::class.java.canonicalName, bundle)
        }

        /** The community's top level of house numbers (level 0 of its structList); also the social app's community list's tap. */
        fun openHouseNums(context: Context, community: CommunityEntity) {
            // houseNumType 0 marks the top level. num and fullNum both start as the community
            // name, so the path below begins with it.
            val houseNum = HouseNumEntity().apply {
                num = community.communityName
                fullNum = community.communityName
                communityName = community.communityName
                communityId = community.id
                houseNumType = 0
            }
            // BaseHouseNumActivity reads the community under "data" and the starting house number
            // under "extra_data_model".
            context.startActivity(
                Intent(context, BaseHouseNumActivity::class.java)
                    .putExtra("data", community)
                    .putExtra("extra_data_model", houseNum)
            )
        }
    }

    override fun getLayoutId(): Int = R.layout.frag_property_community_list

    override fun getIntentData() {
        super.getIntentData()
        // A null arguments bundle and a missing key both give 0 here.
        communityType = arguments?.getInt("communityType") ?: 0
        showTitle = arguments?.getString("title")
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The title is only set when the host is a BaseActivity; with any other host the safe cast
        // skips it.
        showTitle?.let { (activity as? BaseActivity)?.setHeadTitle(it) }
        emptyView = findView(R.id.baseEmptyView)
        // The empty view stays hidden until the load finishes, so no "no data" state shows while
        // loading.
        emptyView.setState(EmptyView.Status.DISMISS)
        findView<RecyclerView>(R.id.baseRecyclerView).init(adapter)
    }

    override fun initData() {
        super.initData()
        // On error only a toast appears; the adapter and the hidden empty view are left as they
        // were.
        CommunityRemoteService.listCommunities(HeaderHelper.getHeaders()).subscribeBy({ list ->
            list.sortWith(CommunityComparator())
            adapter.setData(list, false)
            // For example, an empty list shows NO_DATA, and a list of five communities hides the
            // empty view.
            emptyView.setState(if (list.isEmpty()) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)
        }, { ToastUtils.error(it) })
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Example: with communityType 3 a tap opens the monitor page for community.id; any other
        // type, including the default 0, opens the house numbers.
        adapter.setItemClickListener { _, community, _ ->
            if (communityType == 3) {
                AppRouter.openMonitorRlvPage(community.id)
            } else {
                // requireActivity() throws if the fragment has no host at the moment of the tap.
                openHouseNums(requireActivity(), community)
            }
        }
    }
}
