/*
 * Two requests run in a chain. The user's houses give a set of community ids, and the full
 * community list is then filtered to those ids and shown, with the empty view following the
 * result. Both requests share one header map, and either failure only shows a toast.
 */
package com.pelnono.componet_zalratec.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.componet_zalratec.R
import com.pelnono.componet_zalratec.adapter.CommunityListAdapter
import header.HeaderHelper
import zalratec.owner.remote.OwnerServiceClient
import zalratec.remote.CommunityRemoteService

/**
 * 我的小区 (the social app, route /zalraTec/Owner/CommunityListAct): the communities of the houses
 * the user lives in (OwnerServiceClient.getOwnerHouseNumList), as the community list names them;
 * a tap reads the community (getCommunity) and opens its house numbers.
 */
class CommunityListActivity : Hilt_CommunityListActivity() {
    lateinit var adapter: CommunityListAdapter

    private lateinit var emptyView: EmptyView

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, CommunityListActivity::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_base_rlv_list

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.my_community_title)
        // The layout must contain baseEmptyView and baseRecyclerView, or the !! fails. The empty
        // view stays hidden until data arrives.
        emptyView = findView(R.id.baseEmptyView)!!
        emptyView.setState(EmptyView.Status.DISMISS)
        findView<RecyclerView>(R.id.baseRecyclerView)!!.init(adapter)
    }

    override fun getData() {
        super.getData()
        val headers = HeaderHelper.getHeaders()
        OwnerServiceClient.getOwnerHouseNumList(headers.toMutableMap()).subscribeBy({ houses ->
            val ids = houses.mapNotNull { it.communityId }.toSet()
            // This request starts only after the houses arrive. With houses in c1, c1, c2 and one
            // without a community, ids is {c1, c2}; listed communities c1 and c3 then leave only
            // c1.
            CommunityRemoteService.listCommunities(headers).subscribeBy({ communities ->
                val mine = ArrayList(communities.filter { it.id in ids })
                adapter.setData(mine, false)
                // With no houses, ids is empty, so mine is empty too.
                emptyView.setEmptyView(mine.isEmpty())
            }, { ToastUtils.error(it) })
        }, { ToastUtils.error(it) })
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // The tapped item is read again by id before its house numbers open. If that read fails,
        // the screen stays and a toast shows.
        adapter.setItemClickListener { _, item, _ ->
            CommunityRemoteService.getCommunity(item.id, HeaderHelper.getHeaders()).subscribeBy({ community ->
                PropertyCommunityListFragment.openHouseNums(this, community)
            }, { ToastUtils.error(it) })
        }
    }
}
