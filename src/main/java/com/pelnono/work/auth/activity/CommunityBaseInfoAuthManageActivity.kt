/*
 * Shows a confirm-button screen of four basic-information permission rows for a community,
 * following the same launch, read, build and submit pattern as the other
 * BasePermissionCellActivity screens. The ids already held come in under "extra_data_list",
 * getIntentData stores them in selectedIds, and assembleDataList builds the rows. Confirm goes
 * straight to submitResult.
 */
package com.pelnono.work.auth.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.listitem.ListItem
import com.pelnono.work.R
import com.pelnono.work.auth.activity.base.BasePermissionCellActivity

/**
 * 小区基础信息权限界面
 */
class CommunityBaseInfoAuthManageActivity : BasePermissionCellActivity() {

    companion object {

        /**
         * 界面跳转及返回
         */
        const val REQUEST_CODE = 10731

        /**
         * Defaults to REQUEST_CODE 10731, so a caller that passes no code must check for that
         * value in onActivityResult.
         */
        fun startActivityForResult(
            activity: Activity,
            permission: ArrayList<Int>,
            requestCode: Int = REQUEST_CODE
        ) {
            val intent = Intent(activity, CommunityBaseInfoAuthManageActivity::class.java)
            intent.putExtra(
                "extra_data_list",
                permission
            )  // 已经获得的权限列表
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * 组装数据
     * @return ArrayList<ListItem>
     */
    override fun assembleDataList(): ArrayList<ListItem> {

        // All four rows pass -1 as the first argument, and their ids run from 1103 to 1106 in
        // display order.
        return arrayListOf(
            createPermissionItem(
                -1,
                1103,
                getString(R.string.create_cell_auth_text)
            ),
            createPermissionItem(
                -1,
                1104,
                getString(R.string.del_cell_auth_text)
            ),
            createPermissionItem(
                -1,
                1105,
                getString(R.string.open_door_auth_text)
            ),
            createPermissionItem(
                -1,
                1106,
                getString(R.string.see_device_status_auth_text)
            )
        )
    }

    /**
     * 初始化数据
     * @param savedInstanceState Bundle?
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.community_base_info_auth_text)
    }

    /**
     * 点击确定
     */
    override fun clickBtnSureFn() {
        submitResult()
    }

    override fun getBottomBtnText(): Int {
        return R.string.sure_btn_text
    }

    /**
     * 获取传入参数
     */
    override fun getIntentData() {
        super.getIntentData()
        val data = intent.getSerializableExtra("extra_data_list")
        // Assumes the launcher supplied the list under "extra_data_list"; a missing extra fails
        // the cast instead of producing an empty selection.
        selectedIds = data as ArrayList<Int>
    }
}
