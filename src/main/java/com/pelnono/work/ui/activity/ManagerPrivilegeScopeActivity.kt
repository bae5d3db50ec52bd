/*
 * Lets the user pick a management scope and returns the choice to the launching activity through
 * setResult. Tapping the all or department row returns scopeType 0 or 1 at once. Tapping the
 * specified row opens the department picker with request code 103, and that picker's result is
 * forwarded as scopeType 1 along with its "data" extra. initView relies on from, which
 * getIntentData reads.
 */
package com.pelnono.work.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.work.R
import com.pelnono.work.databinding.ActivityManagerPrivilegeScopeBinding
import com.pelnono.work.model.entity.DepartmentAndStaffModel
import com.pelnono.work.model.entity.SelectBaseModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ManagerPrivilegeScopeActivity :
    Hilt_ManagerPrivilegeScopeActivity<ActivityManagerPrivilegeScopeBinding>() {

    /**
     * Read in initView only when from is 201 and cleared in onDestroy; it is lateinit, so any
     * access before it is assigned throws.
     */
    lateinit var selectAllMechanismModel: SelectBaseModel

    private var from = 0

    companion object {
        /**
         * The from value doubles as the request code, so the caller can tell in its
         * onActivityResult which launch answered.
         */
        fun startActivity(context: Activity, from: Int) {
            val intent = Intent(context, ManagerPrivilegeScopeActivity::class.java)
            intent.putExtra("from", from)
            context.startActivityForResult(intent, from)
        }
    }

    private val scopeClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v) {
                b.llScopeAll -> {//全部
                    updateScopeType(0)
                }

                b.llScopeDepartment -> {
                    updateScopeType(1)
                }

                b.llScopeSpecified -> {
                    // The request code 103 is the one matched in onActivityResult.
                    EnterpriseSelectDepartmentActivity.startActivity(this@ManagerPrivilegeScopeActivity.context as Activity  ,103 ,false)
                }
            }
        }
    }

    private fun updateScopeType(scopeType: Int) {
        // Reuses the launching intent, so extras such as "from" go back alongside scopeType.
        val intent = intent
        intent.putExtra("scopeType", scopeType)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun getLayoutId() = R.layout.activity_manager_privilege_scope

    override fun bindEventListener() {
        super.bindEventListener()
        setViews(scopeClickListener, b.llScopeAll, b.llScopeDepartment, b.llScopeSpecified)
    }

    override fun getIntentData() {
        super.getIntentData()
        from = intent.getIntExtra("from", 0)
        // When from is 201 the department row is hidden, leaving only the all and specified rows.
        b.llScopeDepartment.visibleOrGone(from != 201)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.scope_of_control)
        // Highlights the all row only when the model's first entry is selected, has type 0 and has
        // id -1; the cast throws if that entry is not a DepartmentAndStaffModel.
        if (from == 201 && selectAllMechanismModel.data.isNotEmpty()) {
            (selectAllMechanismModel.data[0] as DepartmentAndStaffModel).run {
                if (this.isSelected && type == 0 && id == -1L) {
                    b.llScopeAll.setBackgroundColor(getAttrColor(this@ManagerPrivilegeScopeActivity, 3))
                }
            }
        }
    }

    //选择企业，部门结果返回
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result from the picker is forwarded, so cancelling the picker keeps
        // this screen open.
        if (resultCode == RESULT_OK && requestCode == 103) {
            val intent = intent
            intent.putExtra("scopeType", 1)
            // The picker's "data" extra is passed back unchanged; data!! throws if RESULT_OK
            // arrives without an intent.
            intent.putExtra("data", data!!.getSerializableExtra("data"))
            setResult(RESULT_OK, intent)
            finish()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        selectAllMechanismModel.cleanData()
    }
}
