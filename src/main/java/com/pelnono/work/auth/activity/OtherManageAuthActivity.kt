/*
 * Shows a permission screen with a single cell, work order management, built on
 * BasePermissionCellActivity. The ids the caller passes in become the selected ids, which the
 * inherited list uses for its initial state. The confirm button hands the result back through the
 * inherited submitResult.
 */
package com.pelnono.work.auth.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.pelnono.work.R
import com.pelnono.work.auth.activity.base.BasePermissionCellActivity
import app.listitem.ListItem

/**
 * Desc 其他管理权限设置
 */
class OtherManageAuthActivity : BasePermissionCellActivity() {

    companion object {
        const val REQUEST_CODE = 20826

        /**
         * The list is passed as a Serializable extra under "extra_data_list" and is cast back in
         * getIntentData.
         */
        fun startActivityForResult(activity: Activity, permission: ArrayList<Int>) {
            val intent = Intent(activity, OtherManageAuthActivity::class.java)
            intent.putExtra("extra_data_list", permission)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    override fun assembleDataList(): ArrayList<ListItem> {
        return arrayListOf(
            //工单管理
            createPermissionItem(-1, 1406, getString(R.string.work_order_manage_text)))
    }

    override fun getBottomBtnText(): Int {
        return R.string.sure_btn_text
    }

    override fun clickBtnSureFn() {
        submitResult()
    }

    override fun getIntentData() {
        super.getIntentData()
        // Callers must launch the screen through startActivityForResult, because a missing extra
        // makes this non-null cast throw.
        val list = intent.getSerializableExtra("extra_data_list") as ArrayList<Int>
        selectedIds = list
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.other_manage_auth_text)
    }

}
