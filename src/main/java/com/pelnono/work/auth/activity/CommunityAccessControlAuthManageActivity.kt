/*
 * Shows a confirm-button screen of eight access-control permission rows built on
 * BasePermissionCellActivity, starting from the permission ids the caller already holds. The
 * companion's startActivityForResult packs that id list under "extra_data_list". getIntentData
 * reads it back into selectedIds, and assembleDataList builds the rows with createPermissionItem.
 * Pressing confirm hands off to submitResult, and the caller gets the outcome under whatever
 * request code it used to launch the screen.
 */
package com.pelnono.work.auth.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.listitem.ListItem
import com.pelnono.work.R
import com.pelnono.work.auth.activity.base.BasePermissionCellActivity

/**
 * 门禁相关权限
 */
class CommunityAccessControlAuthManageActivity : BasePermissionCellActivity() {

    companion object {

        /**
         * 界面跳转及返回
         */
        const val REQUEST_CODE = 10730

        /**
         * The caller's onActivityResult must compare against the same requestCode passed here,
         * which defaults to REQUEST_CODE (10730) when omitted.
         */
        fun startActivityForResult(
            activity: Activity,
            permission: ArrayList<Int>,
            requestCode: Int = REQUEST_CODE
        ) {
            val intent = Intent(activity, CommunityAccessControlAuthManageActivity::class.java)
            // The key "extra_data_list" must match the one read in getIntentData, or selectedIds
            // would not be filled.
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

        // Each row pairs a first argument (2, 3, 4 or 5 here, two rows per value) with a distinct
        // id from 1201 to 1212 and its label; row order is list order.
        return arrayListOf(
            createPermissionItem(
                2,
                1201,
                getString(R.string.add_access_control_auth_text)
            ),
            createPermissionItem(
                2,
                1202,
                getString(R.string.delete_access_control_auth_text)
            ),
            createPermissionItem(
                3,
                1203,
                getString(R.string.assign_key)
            ),
            createPermissionItem(
                3,
                1204,
                getString(R.string.del_gurad_key_text)
            ),
            createPermissionItem(
                4,
                1206,
                getString(R.string.add_guard_card)
            ),
            createPermissionItem(
                4,
                1208,
                getString(R.string.del_guard_card_text)
            ),
            createPermissionItem(
                5,
                1209,
                getString(R.string.remote_open_door)
            ),
            createPermissionItem(
                5,
                1212,
                getString(R.string.member_access_list_manager_text)
            )
        )
    }

    /**
     * 初始化数据
     * @param savedInstanceState Bundle?
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.community_access_manage_auth_text)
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
        // The extra is required; a missing value cannot be cast to the non-null ArrayList<Int>
        // that selectedIds receives.
        selectedIds = data as java.util.ArrayList<Int>
    }
}
