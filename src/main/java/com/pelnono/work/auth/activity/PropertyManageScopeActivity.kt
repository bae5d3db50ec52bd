/*
 * Lets the user pick a management scope and return it to the caller as "scopeType". The all-scope
 * row answers at once with 0. The community row opens ChooseManageCommunityActivity with the
 * incoming scopeList. When that screen returns under request code 10802, its data is tagged with 1
 * and passed straight back. scopeList is set in getIntentData before any click can read it.
 */
package com.pelnono.work.auth.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.componet_zalratec.activity.ChooseManageCommunityActivity
import com.pelnono.user.model.auth.AppPermissionScopePk
import com.pelnono.work.R
import com.pelnono.work.databinding.AcitivityPropertyManageScopeBinding

/**
 * Desc 物业管理权限范围设置
 */
class PropertyManageScopeActivity : BaseBindActivity<AcitivityPropertyManageScopeBinding>() {

    companion object {
        const val REQUEST_CODE = 10824

        fun startActivityForResult(
            activity: Activity,
            scopeList: ArrayList<AppPermissionScopePk>,
            requestCode: Int = REQUEST_CODE
        ) {
            val intent = Intent(activity, PropertyManageScopeActivity::class.java)
            intent.putExtra("extra_data_list", scopeList)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private lateinit var scopeList: ArrayList<AppPermissionScopePk>

    override fun getLayoutId(): Int {
        return R.layout.acitivity_property_manage_scope
    }

    override fun bindEventListener() {
        super.bindEventListener()
        b.allScopeRow.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val cell = v as CommonCellRowView
                // The launching intent is returned, so the caller also gets its "extra_data_list"
                // back next to scopeType 0.
                intent.putExtra("scopeType", 0)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }

        })
        b.communityScopeRow.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val cell = v as CommonCellRowView
                // The current scope list is handed on so the community picker can start from it.
                ChooseManageCommunityActivity.startActivityForResult(
                        this@PropertyManageScopeActivity,
                        scopeList,
                )
            }

        })
    }

    override fun getIntentData() {
        super.getIntentData()
        // Throws if the extra is missing, so the screen must be started through
        // startActivityForResult.
        val list: ArrayList<AppPermissionScopePk> = intent.getSerializableExtra("extra_data_list") as ArrayList<AppPermissionScopePk>
         scopeList = list
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.scope_of_control)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                10802 -> {
                    //选择小区回调
                    data?.putExtra("scopeType", 1)
                    setResult(Activity.RESULT_OK, data)
                    finish()
                }
            }
        }
    }

}
