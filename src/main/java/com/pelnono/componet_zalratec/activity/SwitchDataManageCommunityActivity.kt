/*
 * Lets the user pick which of the enterprise's communities is the data-manage one, and keeps that
 * choice per enterprise in MMKV. initView restores the kept id into the adapter before the list is
 * loaded, so the check appears as soon as the matching row arrives. getData fills the list from
 * PropertyApi. A tap writes the new id and redraws the list.
 */
package com.pelnono.componet_zalratec.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.zalratec.property.PropertyApi
import com.pelnono.base.App
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.componet_zalratec.R
import com.pelnono.componet_zalratec.adapter.SwitchDataManageCommunityAdapter
import header.HeaderHelper

/**
 * The property data-manage screen the workbench's data-manage action opens (as
 * PropertyDataManageActivity): the enterprise's communities (PropertyApi.getCommunityList), the one
 * whose data is managed checked; a tap switches to another, kept on this phone for the enterprise.
 */
class SwitchDataManageCommunityActivity : Hilt_SwitchDataManageCommunityActivity() {
    /**
     * Used first in initView; being lateinit, it throws if it has not been assigned by then.
     */
    lateinit var adapter: SwitchDataManageCommunityAdapter

    private lateinit var emptyView: EmptyView

    /**
     * Read again on each use, so the kept key follows the current user's enterprise; for example,
     * enterprise 42 gives data_manage_community_42.
     */
    private val enterpriseId get() = App.instance.getUserInfo.enterpriseId

    /** The phone's setting that keeps the enterprise's data-manage community. */
    private val keptKey get() = "data_manage_community_$enterpriseId"

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, SwitchDataManageCommunityActivity::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_base_rlv_list

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.data_manage_community_title)
        emptyView = findView(R.id.baseEmptyView)!!
        emptyView.setState(EmptyView.Status.DISMISS)
        // decodeString returns null when nothing has been kept for this enterprise yet, which
        // leaves checkedId null.
        adapter.checkedId = App.instance.mmkv.decodeString(keptKey)
        findView<RecyclerView>(R.id.baseRecyclerView)!!.init(adapter)
    }

    override fun getData() {
        super.getData()
        // The headers are copied into a mutable map for the call. An error only shows a toast and
        // leaves whatever list is already shown.
        PropertyApi.getCommunityList(enterpriseId, HeaderHelper.getHeaders().toMutableMap()).subscribeBy({ list ->
            adapter.setData(list, false)
            emptyView.setEmptyView(list.isEmpty())
        }, { ToastUtils.error(it) })
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // The choice is saved before the redraw, and the whole list is redrawn so the previously
        // checked row is cleared. The screen stays open after the tap.
        adapter.setItemClickListener { _, item, _ ->
            App.instance.mmkv.encode(keptKey, item.id)
            adapter.checkedId = item.id
            adapter.notifyDataSetChanged()
        }
    }
}
