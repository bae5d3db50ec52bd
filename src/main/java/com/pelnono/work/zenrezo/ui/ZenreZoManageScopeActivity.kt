/*
 * Asks the user to pick a management scope, returns the choice to the caller as an activity
 * result, then finishes. The all and department rows return scopeType 0 and 1 at once. The
 * specified row opens EnterpriseSelectHybridActivity, and only when that returns RESULT_OK does
 * this screen return scopeType 2 with the selection.
 */
package com.pelnono.work.zenrezo.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.work.R
import com.pelnono.work.databinding.ActivityZenreZoManagerScopeBinding
import com.pelnono.work.ui.activity.EnterpriseSelectHybridActivity

/**
 * Describe: 狗盘管理范围管理
 */
class ZenreZoManageScopeActivity : BaseBindActivity<ActivityZenreZoManagerScopeBinding>()
{
    companion object
    {
        const val REQUEST_CODE = 1001
        // fromWhere becomes the request code the caller sees in its onActivityResult, and it
        // defaults to REQUEST_CODE.
        fun startActivity(activity: Activity, fromWhere:Int = REQUEST_CODE)
        {
            val starter = Intent(activity, ZenreZoManageScopeActivity::class.java)
            activity.startActivityForResult(starter, fromWhere)
        }
    }

    private val scopeClickListener = object : SingleClickListener()
    {
        override fun onSingleClick(v: View)
        {
            // Rows are told apart by comparing the clicked view with the bound row views.
            when(v)
            {
                b.llScopeAll ->
                {
                    finishWithScopeType(0)
                }
                b.llScopeDepartment ->
                {
                    finishWithScopeType(1)
                }

                b.llScopeSpecified ->
                {
                    // The child screen is started with the same REQUEST_CODE that onActivityResult
                    // checks for.
                    EnterpriseSelectHybridActivity.startActivity(context as Activity, REQUEST_CODE)
                }
            }
        }
    }

    override fun getLayoutId(): Int
    {
        return R.layout.activity_gou_drive_manager_scope
    }

    override fun initView(savedInstanceState: Bundle?)
    {
        super.initView(savedInstanceState)

        setHeadTitle(R.string.scope_of_control_title)
    }

    override fun bindEventListener()
    {
        super.bindEventListener()
        scopeClickListener.setViews(b.llScopeAll, b.llScopeDepartment, b.llScopeSpecified)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled or differently coded result is ignored, and the screen stays open.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE)
        {
            val intent = this.intent
            intent.putExtra("scopeType",2)
            // The selection arrives under data and is passed on under extra_data_model; a null
            // data intent throws.
            intent.putExtra("extra_data_model",data!!.getSerializableExtra("data"))
            setResult(Activity.RESULT_OK, intent)
            AppManager.instance().finishActivity(this)
        }
    }

    override fun showToolbar(): Boolean
    {
        return true
    }

    private fun finishWithScopeType(scopeType: Int)
    {
        // The incoming intent is reused as the result, so any extras the caller passed in go back
        // along with scopeType.
        val intent = this.intent
        intent.putExtra("scopeType",scopeType)
        setResult(Activity.RESULT_OK, intent)
        AppManager.instance().finishActivity(this)
    }
}
