/*
 * Lets the user tick internal lines and return their ids. The ids passed in go into the adapter's
 * selectedIds in getIntentData, and the line list is fetched in getData. Each tap toggles its
 * row's id in that set, and the Done button sends the set back as the activity result.
 */
package com.pelnono.imbase.internal_line.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.device.api.DeviceApiClient
import com.pelnono.base.common.AppManager
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.internal_line.adapter.ChooseInternalLineAdapter
import dagger.hilt.android.AndroidEntryPoint
import header.HeaderHelper
import java.io.Serializable

/**
 * 选择内线: the internal lines (im/InternalLine/GroupList) with those already in the scope ticked;
 * a tap ticks or unticks a line, Done returns the ticked line ids in "extra_data_list".
 */
@AndroidEntryPoint
class ChooseInternalLineActivity : Hilt_ChooseInternalLineActivity<LayoutRecyclerviewBinding>() {
    /**
     * Read in getIntentData, initView and getData, so it must be assigned before the first of them
     * runs.
     */
    lateinit var adapter: ChooseInternalLineAdapter

    companion object {
        /** The chosen line ids come back to [activity] in "extra_data_list" under request code 20311. */
        fun startActivityForResult(activity: Activity, title: String?, selectedIds: MutableList<String?>) {
            val intent = Intent(activity, ChooseInternalLineActivity::class.java)
            intent.putExtra("extra_title", title)
            // Copied into an ArrayList so the extra goes through the Serializable overload of
            // putExtra.
            intent.putExtra("extra_data_list", ArrayList(selectedIds) as Serializable)
            activity.startActivityForResult(intent, 20311)
        }
    }

    override fun getLayoutId(): Int = R.layout.layout_recyclerview

    override fun getIntentData() {
        // After the base call, null entries are dropped and the rest are turned into strings; the
        // set ignores duplicates and keeps insertion order.
        super.getIntentData()
        (intent.getSerializableExtra("extra_data_list") as ArrayList<*>?)?.filterNotNull()?.forEach { adapter.selectedIds.add(it.toString()) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(intent.getStringExtra("extra_title"))
        b.baseRecyclerView.init(adapter)
        adapter.itemClickListener = { _, line, position ->
            val id = line.groupId.toString()
            if (!adapter.selectedIds.remove(id)) adapter.selectedIds.add(id)
            adapter.notifyItemChanged(position)
        }
    }

    override fun showBottomToolBar() = true

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(getString(R.string.done), true)
        bottomToolBar?.setBtnActionListener {
            // The ids come back in the order they first entered the set.
            setResult(Activity.RESULT_OK, Intent().putExtra("extra_data_list", ArrayList<String?>(adapter.selectedIds)))
            AppManager.instance().finishActivity(this)
        }
    }

    override fun getData() {
        super.getData()
        // A null list is shown as empty; on failure only a toast appears and the adapter's data is
        // left as it was.
        DeviceApiClient.listShortNumberGroups(HeaderHelper.getHeaders())
            .subscribeBy({ adapter.setData(it ?: ArrayList(), false) }, { ToastUtils.error(it) })
    }
}
