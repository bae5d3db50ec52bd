/*
 * Shows the applications handed in by the caller as a list with sticky section headers, and opens
 * the permission-management screen for the tapped one. startActivity stores the list in the intent
 * extra "extra_data_list". initView reads it back and passes it to setLoadDataResultFn, which
 * fills the base list activity's adapter. A data observer keeps the header decoration in step with
 * the adapter's contents.
 */
package com.pelnono.work.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.chat.util.AppId
import com.pelnono.base.ui.BaseRlvListActivity
import com.pelnono.imdb.model.ApplicationInfo
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.pelnono.user.viewmodel.MiniProgramViewModel
import com.pelnono.work.R
import com.pelnono.work.auth.activity.PropertyPermissionManageActivity
import com.pelnono.work.ui.adapter.WorkBenchAppManageAdapter

class WorkBenchAppManageActivity :
    BaseRlvListActivity<ApplicationInfo, MiniProgramViewModel>() {
    companion object {
        /**
         * The key string must match the one initView reads, since the list travels as a parcelable
         * array list extra.
         */
        fun startActivity(context: Context, mAPPList: ArrayList<ApplicationInfo>) {
            val intent = Intent(context, WorkBenchAppManageActivity::class.java)
            intent.putExtra("extra_data_list", mAPPList)
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.app_permission_manage_text)
        val headersDecoration =
            StickyRecyclerHeadersDecoration(mAdapter as WorkBenchAppManageAdapter)
        mRlvView.addItemDecoration(headersDecoration)
        (mAdapter as WorkBenchAppManageAdapter).registerAdapterDataObserver(
            object : RecyclerView.AdapterDataObserver() {
                // The decoration caches its headers, so without this a full data change would
                // still draw the old headers. Only onChanged is handled, so range notifications do
                // not reset them.
                override fun onChanged() {
                    headersDecoration.invalidateHeaders()
                }
            })
        val mList = intent.getParcelableArrayListExtra<ApplicationInfo>("extra_data_list")
        // A missing extra becomes an empty list rather than null, so the screen simply shows no
        // rows.
        setLoadDataResultFn(mList ?: arrayListOf())
    }

    override fun getAdapter() = WorkBenchAppManageAdapter()

    /**
     * Only these six app ids open a screen, each passing its own integer code to
     * PropertyPermissionManageActivity; any other id does nothing.
     */
    override fun onClickItemFn(item: ApplicationInfo) {
        when (item.appId) {
            AppId.BUSSNISS_CARD.id() -> {//专属名片
                PropertyPermissionManageActivity.startActivity(
                    context,
                    801
                )
            }
            AppId.EXTERNAL_CONTACTS.id() -> {//外部联系人
                PropertyPermissionManageActivity.startActivity(
                    context,
                    901
                )
            }
            AppId.PROPERTY_MANAGEMENT_PERSONNEL.id() -> {//物业管理人员(物业管家)
                PropertyPermissionManageActivity.startActivity(
                    context,
                    601
                )
            }
            AppId.WORK_INNER.id() -> {
                PropertyPermissionManageActivity.startActivity(
                    context,
                    1001
                )
            }
            AppId.SMART_DEVICE_WORK.id() -> {
                PropertyPermissionManageActivity.startActivity(
                    context,
                    1101
                )
            }
            AppId.APPLICATION.id() -> {
                PropertyPermissionManageActivity.startActivity(
                    context,
                    700
                )
            }
        }
    }
}
