/*
 * A selection page for one department that always hides the search bar and hands the confirmed
 * selection back to its caller. getIntentData copies launch extras into fields of
 * EnterpriseSelectStaffBaseActivity, onSureClick passes selectBaseModel and enterpriseTable to
 * returnSelectedContacts, and onActivityResult passes results from pages started here up to this
 * page's caller.
 */
package com.pelnono.work.ui.activity

import android.app.Activity
import android.content.Intent
import app.logging.Logger
import com.pelnono.base.common.AppManager
import com.pelnono.work.ui.activity.base.EnterpriseSelectStaffBaseActivity

class EnterpriseSelectHybridActivity : EnterpriseSelectStaffBaseActivity() {

    override fun getIntentData() {
        super.getIntentData()
        // Missing extras give department 0, no title, select-all shown, from 0 and includeSelf
        // false.
        departmentId = intent.getLongExtra("departmentId", 0)
        headTitle = intent.getStringExtra("departmentName")
        isShowSelectAll = intent.getBooleanExtra("isShowSelectAll", true)
        from = intent.getIntExtra("from", 0)
        // Set regardless of extras, so no launcher can show the search bar.
        isSearchBarHidden = true
        includeSelf = intent.getBooleanExtra("isShowSelf", false)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // For these request codes the child's "data" extra becomes this page's result and
                // AppManager closes the page; other codes or non-OK results leave it open.
                87, 93, 105, 106, 1000, 1001 -> {
                    intent.putExtra("data", data!!.getSerializableExtra("data"))
                    setResult(Activity.RESULT_OK, intent)
                    AppManager.instance().finishActivity(this)
                }
            }
        }
    }

    override fun onSureClick() {
        super.onSureClick()
        Logger.logWtf("isHybrid")
        // Copied to a local so the null check smart-casts; with no table, returnSelectedContacts
        // is not called.
        val table = enterpriseTable
        if (null != table) {
            returnSelectedContacts(
                context as Activity,
                selectBaseModel,
                getUserInfo,
                table,
                from
            )
        }
        Logger.logWtf("isHybrid")
    }

    companion object {

        /**
         * from is both the extra and the request code, so the caller sees it as requestCode.
         */
        fun startActivity(context: Activity, from: Int) {
            val intent = Intent(context, EnterpriseSelectHybridActivity::class.java)
            intent.putExtra("from", from)
            context.startActivityForResult(intent, from)
        }

        fun startActivity(
            context: Activity,
            isShowSelectAll: Boolean,
            from: Int
        ) {
            val intent = Intent(context, EnterpriseSelectHybridActivity::class.java)
            intent.putExtra("isShowSelectAll", isShowSelectAll)
            intent.putExtra("from", from)
            context.startActivityForResult(intent, from)
        }

        fun startActivity(
            context: Activity,
            departmentId: Long,
            isShowSelectAll: Boolean,
            from: Int
        ) {
            val intent = Intent(context, EnterpriseSelectHybridActivity::class.java)
            intent.putExtra("departmentId", departmentId)
            intent.putExtra("isShowSelectAll", isShowSelectAll)
            intent.putExtra("from", from)
            context.startActivityForResult(intent, from)
        }

        /**
         * The only launcher that passes a title and isShowSelf.
         */
        fun startActivity(
            context: Activity,
            departmentId: Long,
            departmentName: String,
            isShowSelectAll: Boolean,
            isShowSelf: Boolean,
            from: Int
        ) {
            val intent = Intent(context, EnterpriseSelectHybridActivity::class.java)
            intent.putExtra("departmentId", departmentId)
            intent.putExtra("departmentName", departmentName)
            intent.putExtra("isShowSelectAll", isShowSelectAll)
            intent.putExtra("from", from)
            intent.putExtra("isShowSelf", isShowSelf)
            context.startActivityForResult(intent, from)
        }
    }
}
