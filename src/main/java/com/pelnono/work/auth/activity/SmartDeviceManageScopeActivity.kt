/*
 * Lets the user choose how far a smart device administrator's control reaches and returns that
 * choice to the calling screen. Picking the whole range finishes at once with scopeType 0. Picking
 * a specific range opens ChooseDeviceOfAuthActivity, seeded with the IDs of the scopes already
 * held. An OK result from that screen is passed back with scopeType 1 added. The caller starts
 * this screen through startActivityForResult and matches the reply by REQUEST_CODE.
 */
package com.pelnono.work.auth.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.device.activity.ChooseDeviceOfAuthActivity
import com.pelnono.user.model.auth.AppPermissionScopePk
import com.pelnono.work.R
import com.pelnono.work.databinding.ActivitySmartDeviceManageScopeBinding
import com.pelnono.work.utils.BusinessUtil

/**
 * 智能设备管理员控制范围
 */
class SmartDeviceManageScopeActivity : BaseBindActivity<ActivitySmartDeviceManageScopeBinding>() {

    companion object {

        /**
         * The caller compares this request code with the one in its own onActivityResult to
         * recognise this screen's reply.
         */
        const val REQUEST_CODE = 21212

        fun startActivityForResult(activity: Activity, scopeList: ArrayList<AppPermissionScopePk>) {
            val intent = Intent(activity, SmartDeviceManageScopeActivity::class.java)
            // The key "extra_data_list" must match the key read in getIntentData, or scopeList
            // will not be filled.
            intent.putExtra("extra_data_list", scopeList)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    /**
     * This is filled in getIntentData, so it must be read only after that step has run.
     */
    private lateinit var scopeList: ArrayList<AppPermissionScopePk>

    override fun bindEventListener() {
        super.bindEventListener()
        b.allScopeCell.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val intent = Intent()
                // A scopeType of 0 tells the caller the whole range was picked, so no device list
                // is sent back.
                intent.putExtra("scopeType", 0)
                setResult(Activity.RESULT_OK, intent)
                AppManager.instance().finishActivity(this@SmartDeviceManageScopeActivity)
            }
        })
        b.specifyScopeCell.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // A null scope ID becomes an empty string, so the list has one entry for each
                // scope. For example, IDs "a", null and "c" give "a", "", "c".
                val list: ArrayList<String> = arrayListOf()
                for (scopeBean in scopeList) {
                    list.add(scopeBean.id.orEmpty())
                }
                ChooseDeviceOfAuthActivity.startActivityForResult(this@SmartDeviceManageScopeActivity, BusinessUtil.getInstance().enterpriseTable?.id.toString(), list)
            }
        })
    }

    override fun getIntentData() {
        super.getIntentData()
        scopeList = intent.getSerializableExtra("extra_data_list") as ArrayList<AppPermissionScopePk>
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.scope_of_control)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any OK result is forwarded, whatever its request code. If data is null, the result
        // carries no extras at all.
        if (resultCode == Activity.RESULT_OK) {
            // The chooser's own extras stay in the result, and scopeType 1 is added to mark a
            // specific range.
            data?.putExtra("scopeType", 1)
            setResult(Activity.RESULT_OK, data)
            AppManager.instance().finishActivity(this@SmartDeviceManageScopeActivity)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_smart_device_manage_scope
    }
}
