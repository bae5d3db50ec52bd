/*
 * Lists the short numbers the user can dial, gathered from every line the user holds a number in.
 * listShortNumberGroups first fetches the lines. Then one getShortNumbList request per line
 * appends that line's members to the adapter. The per-line requests run on their own, so rows
 * arrive in the order the responses come back, not in line order.
 */
package com.pelnono.imbase.internal_line.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.device.api.DeviceApiClient
import app.zalratec.property.PropertyApi
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.internal_line.adapter.DialShortNumbRemindAdapter
import dagger.hilt.android.AndroidEntryPoint
import header.HeaderHelper

/**
 * 拨号: the numbers the user can dial, opened from the internal-line account's chat: the short
 * numbers of each line the user holds a number in (im/InternalLine/GroupList, then each line's
 * ShortNumbList).
 */
@AndroidEntryPoint
class DialShortNumbRemindActivity : Hilt_DialShortNumbRemindActivity<LayoutRecyclerviewBinding>() {
    /**
     * Assigned through DialShortNumbRemindAdapterInjector.injectAdapter; as a lateinit, reading it
     * before that assignment throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: DialShortNumbRemindAdapter

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, DialShortNumbRemindActivity::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.layout_recyclerview

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.dial_numb)
        b.baseRecyclerView.init(adapter)
    }

    override fun getData() {
        super.getData()
        // A null line list adds nothing, and a line whose members come back null adds an empty
        // list. A failing line only shows a toast, while the numbers of the other lines still
        // appear. addData appends rather than replaces.
        DeviceApiClient.listShortNumberGroups(HeaderHelper.getHeaders()).subscribeBy({ lines ->
            lines?.forEach { line ->
                PropertyApi.getShortNumbList(line.groupId.toString(), HeaderHelper.getHeaders().toMutableMap())
                    .subscribeBy({ adapter.addData(it?.members ?: ArrayList()) }, { ToastUtils.error(it) })
            }
        }, { ToastUtils.error(it) })
    }
}
