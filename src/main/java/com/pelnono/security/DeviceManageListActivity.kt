/*
 * Shows the account's devices as paged data that lifecycleScope collects into the adapter. A row
 * click opens a bottom menu. Edit hands the item and its position to the security entry point as a
 * DeviceCallback with REQUEST_MODIFY_NAME. Delete asks the view model to remove the device by id.
 * Both paths end in adapter.refresh(): after deleteResult reports true, or when the rename screen
 * returns RESULT_OK for that request code.
 */
package com.pelnono.security

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.device.callback.DeviceCallback
import app.entrypoint.UserEntryPoint
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.entryPointFromActivity
import com.pelnono.base.listener.OnClickPositionListener
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.entity.DeviceInfo
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.user.R
import com.pelnono.user.adapter.DeviceManagerListAdapter
import com.pelnono.user.viewmodel.DeviceManagerViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 常用设备管理: the phones the account signed in from; a row's action renames the device
 * (SecurityNavigator.onResult → ModifyDeviceNameActivity) or deletes it.
 */
@AndroidEntryPoint
class DeviceManageListActivity : Hilt_DeviceManageListActivity<LayoutRecyclerviewBinding, DeviceInfo>() {
    companion object {
        /**
         * The same code goes to DeviceCallback.onResult and is checked in onActivityResult, so one
         * constant serves both ends.
         */
        private const val REQUEST_MODIFY_NAME = 1001
    }

    private val viewModel: DeviceManagerViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.layout_recyclerview

    override fun initAdapter() {
        // Each row click opens the menu for that row's item and position.
        adapter = DeviceManagerListAdapter(object : OnClickPositionListener<DeviceInfo> {
            override fun onClickPosition(item: DeviceInfo, position: Int) = showDeviceMenu(item, position)
        })
        recyclerView?.adapter = adapter
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.common_devices)
        findViewById<EmptyView>(R.id.baseEmptyView).setState(EmptyView.Status.DISMISS)
        // collectLatest drops work on an older PagingData once a newer one arrives; collection
        // stops with the lifecycle scope.
        lifecycleScope.launch { viewModel.pagingData.collectLatest { adapter.submitData(it) } }
        // A false result leaves the list unchanged.
        viewModel.deleteResult.observe(this) { if (it) adapter.refresh() }
    }

    private fun showDeviceMenu(item: DeviceInfo, position: Int) {
        // The numbers 1 and 2 set here are the values the when below matches, for edit and delete.
        val menu = arrayListOf(BottomActionItemModel(getString(R.string.edit), 1), BottomActionItemModel(getString(R.string.delete), 2))
        PopBottomActionDialog(this, item.title ?: "", menu) { index ->
            when (index) {
                1 -> (entryPointFromActivity(UserEntryPoint::class.java).securityImpl as DeviceCallback)
                    .onResult(this, REQUEST_MODIFY_NAME, item, position)
                // A device without an id is skipped silently; no request or message follows.
                2 -> item.id?.let { viewModel.deleteDevice(it) }
            }
        }.showAtBottom(window.decorView)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // the name is kept on the server: the list is read again
        if (requestCode == REQUEST_MODIFY_NAME && resultCode == RESULT_OK) adapter.refresh()
    }
}
