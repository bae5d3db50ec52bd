/*
 * Lets the user pick a scope of control and returns it to the caller as an activity result.
 * Choosing the all-scope row returns "scopeType" 0. Choosing specific groups opens
 * ChooseExternalGroupActivity, and its result comes back here as "scopeType" 1 plus a "data" list
 * of group ids. The "from" extra serves as the request code. When it is 201, it also makes
 * initView highlight the all-scope row. selectAllMechanismModel must be assigned before onDestroy,
 * which always clears it, and before initView when from is 201.
 */
package com.pelnono.work.external.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.setViews
import com.pelnono.work.R
import com.pelnono.work.databinding.ActivityManagerPrivilegeScopeExternalBinding
import com.pelnono.work.model.entity.DepartmentAndStaffModel
import com.pelnono.work.model.entity.EnterpriseSelectBaseModel
import com.pelnono.work.model.entity.SelectBaseModel
import app.model.entity.EnterpriseGroup
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ManagerPrivilegeExternalScopeActivity :
    Hilt_ManagerPrivilegeExternalScopeActivity<ActivityManagerPrivilegeScopeExternalBinding>() {

    private var fromType = 0
    lateinit var selectAllMechanismModel: SelectBaseModel

    override fun getLayoutId(): Int {
        return R.layout.activity_manager_privilege_scope_external
    }

    private val clickListener: SingleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            // Rows are matched by identity, so clicks on any view other than the two bound rows do
            // nothing.
            if (v === b.llScopeAll) {
                finishWithScopeType(0)
            } else if (v === b.llScopeSpecified) {
                // The chosen groups do not come back through this listener; they arrive later in
                // onActivityResult.
                ChooseExternalGroupActivity.startActivityForResult(this@ManagerPrivilegeExternalScopeActivity, false)
            }
        }
    }

    private fun finishWithScopeType(scopeType: Int) {
        // Reuses the launching intent, so every extra the caller sent, including "from", goes back
        // together with scopeType.
        val resultIntent = intent
        resultIntent.putExtra("scopeType", scopeType)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    companion object {
        fun startActivity(context: Activity, from: Int) {
            val intent = Intent(context, ManagerPrivilegeExternalScopeActivity::class.java)
            intent.putExtra("from", from)
            // Because from is also the request code, the caller's onActivityResult sees the same
            // number it passed in.
            context.startActivityForResult(intent, from)
        }

    }

    override fun bindEventListener() {
        super.bindEventListener()
        setViews(clickListener, b.llScopeAll, b.llScopeSpecified)
    }

    override fun getIntentData() {
        super.getIntentData()
        fromType = intent.getIntExtra("from", 0)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.scope_of_control)
        // Example: with from 201 and data[0] selected, of type 0 and with id -1, the all-scope row
        // gets the colour that getAttrColor returns for 3. Any other first entry, or an empty
        // list, leaves the row unchanged.
        if (fromType == 201) {
            if (selectAllMechanismModel.data.isNotEmpty()) {
                val model: DepartmentAndStaffModel = selectAllMechanismModel.data[0]
                if (model.isSelected && model.type == 0 && model.id == -1L) {
                    b.llScopeAll.setBackgroundColor(getAttrColor(this@ManagerPrivilegeExternalScopeActivity, 3))
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK results under request code 11216 are handled. Any other result leaves this
        // screen open.
        if (resultCode == Activity.RESULT_OK && requestCode == 11216) {
            val model: ArrayList<EnterpriseGroup>? =
                data?.getSerializableExtra("extra_data_list") as ArrayList<EnterpriseGroup>?
            val intent = intent
            intent.putExtra("scopeType", 1)
            // Maps each returned group to its id.
            var modelListId = model?.map {
                it.id
            }
            // Example: if groups with ids 5 and 9 are returned, the caller receives scopeType 1
            // and data [5, 9].
            intent.putExtra("data", modelListId as ArrayList<Long>)
            setResult(RESULT_OK, intent)
            // Closes the screen through AppManager. The result set just above is still delivered
            // to the caller.
            AppManager.instance().finishActivity(this@ManagerPrivilegeExternalScopeActivity)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, whichever path ended the screen.
        selectAllMechanismModel.cleanData()
    }
}
