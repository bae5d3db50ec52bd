package com.pelnono.imbase.internal_line.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.device.api.DeviceApiClient
import app.shortnum.SetShortNumbListener
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.device.model.entity.ShortNumberEntity
import com.pelnono.imbase.R
import com.pelnono.imbase.internal_line.adapter.ShortNumbListAdapter
import com.pelnono.imbase.ui.activity.VideoCallSetActivity
import com.pelnono.imdb.db.entity.SetShortNumbEntity
import dagger.hilt.android.AndroidEntryPoint
import header.HeaderHelper

/**
 * 短号列表: the short numbers of an internal line (im/InternalLine/{groupid}/ShortNumbList). A tap
 * on a number places a voice call to its member, its action icon a video call; the call screen opens.
 */
@AndroidEntryPoint
class ShortNumbListActivity : Hilt_ShortNumbListActivity<LayoutRecyclerviewBinding>(), SetShortNumbListener {
    lateinit var adapter: ShortNumbListAdapter

    private lateinit var line: ShortNumberEntity

    companion object {
        /** The short numbers of [line] (its group id and name in "extra_data"). */
        fun startActivity(context: Context, line: ShortNumberEntity) {
            context.startActivity(Intent(context, ShortNumbListActivity::class.java).putExtra("extra_data", line))
        }
    }

    override fun getLayoutId(): Int = R.layout.layout_recyclerview

    override fun getIntentData() {
        super.getIntentData()
        line = intent.getSerializableExtra("extra_data") as ShortNumberEntity
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(line.groupName)
        b.baseRecyclerView.init(adapter)
        adapter.itemClickListener = { _, item, _ -> toVideoChat(10002, item) }
        adapter.addChildViewClickID(R.id.item_action_right)
        adapter.setOnChildViewClickListener { _, item, _ -> toVideoChat(10001, item) }
    }

    override fun getData() {
        super.getData()
        DeviceApiClient.getShortNumbers(line.groupId.toString(), HeaderHelper.getHeaders())
            .subscribeBy({ adapter.setData(it?.members ?: ArrayList(), false) }, { ToastUtils.error(it) })
    }

    /** A call of [landeLorType] (10001 video, 10002 voice) to the member holding [item]. */
    override fun toVideoChat(landeLorType: Int, item: SetShortNumbEntity) {
        VideoCallSetActivity.createRoom(item.userId, 2, landeLorType, listOf(item.userId)) {}
    }

    override fun notifyRemove() {
        getData()
    }
}
