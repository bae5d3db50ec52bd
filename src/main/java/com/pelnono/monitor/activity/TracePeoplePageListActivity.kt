package com.pelnono.monitor.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.monitor.api.GaitMonitorApi
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.isSlideToBottom
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.device.model.YHMonitors
import com.pelnono.media.model.MediaInfo
import com.pelnono.device.R
import com.pelnono.monitor.entity.GaitUser
import header.HeaderHelper

/**
 * 追踪人员分页列表 (traced people page by page): the people whose gait the monitors keep, titled
 * with the workbench app's name; the next page loads when the list is scrolled to its end.
 */
class TracePeoplePageListActivity : Hilt_TracePeoplePageListActivity<LayoutRecyclerviewBinding>() {
    lateinit var mediaInfo: MediaInfo

    lateinit var yhMonitors: YHMonitors

    val peopleAdapter = object : BaseNormalAdapter<GaitUser>(R.layout.item_device_text_row, arrayListOf()) {
        override fun bindViewHolder(holder: ViewHolder, item: GaitUser, position: Int) {
            holder.setText(R.id.tv_device_row_name, item.name)
        }
    }

    /** The last page loaded, the number of people of all pages, and whether a page is on its way. */
    private var page = 0
    private var total = 0
    private var loading = false

    override fun getLayoutId(): Int = R.layout.layout_recyclerview

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(intent.getStringExtra("extra_data_title"))
        b.emptyView.setState(EmptyView.Status.DISMISS)
        b.baseRecyclerView.init(peopleAdapter)
        b.baseRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (recyclerView.isSlideToBottom() && !loading && peopleAdapter.list.size < total) loadPage(page + 1)
            }
        })
    }

    override fun getData() {
        super.getData()
        loadPage(1)
    }

    private fun loadPage(number: Int) {
        loading = true
        val body = mapOf("pageNum" to number, "pageSize" to PAGE_SIZE).getBody()
        GaitMonitorApi.pageGaitFeatures(body, HeaderHelper.getHeaders()).subscribeBy({
            loading = false
            page = number
            total = it.total
            if (number == 1) peopleAdapter.setData(it.records, false) else peopleAdapter.addData(it.records)
            b.emptyView.setEmptyView(peopleAdapter.list.isEmpty())
        }, {
            loading = false
            ToastUtils.error(it)
        })
    }

    companion object {
        private const val PAGE_SIZE = 20

        /** The workbench opens it with the app's name as the title and no media. */
        fun startActivity(context: Context, title: String?, media: MediaInfo?) {
            context.startActivity(
                Intent(context, TracePeoplePageListActivity::class.java)
                    .putExtra("extra_data_title", title).putExtra("extra_data", media)
            )
        }
    }
}
