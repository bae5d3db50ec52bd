/*
 * Lets the user pick an internal-line scope, either all lines or a chosen set, and returns it to
 * the launching activity. The caller's current AppPermissionScopePk list arrives under
 * "extra_data_list" and is kept in scopeList. Tapping the all row returns scopeType 0 at once.
 * Tapping the specified row sends the existing ids to ChooseInternalLineActivity. When that
 * screen's result comes back, onActivityResult rebuilds scopeList from the returned ids and
 * returns it with scopeType 1.
 */
package com.pelnono.work.auth.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.imbase.internal_line.ui.ChooseInternalLineActivity
import com.pelnono.user.model.auth.AppPermissionScopePk
import com.pelnono.work.R
import com.pelnono.work.databinding.AcitivityPropertyManageScopeBinding

/**
 * 选择内线管理范围
 *
 */
class InternalLineManageScopeActivity : BaseBindActivity<AcitivityPropertyManageScopeBinding>() {

    companion object {

        /**
         * 界面跳转及返回
         */
        const val REQUEST_CODE = 20312

        fun startActivityForResult(
            activity: Activity,
            scopeList: ArrayList<AppPermissionScopePk>
        ) {
            val intent = Intent(activity, InternalLineManageScopeActivity::class.java)
            intent.putExtra(
                "extra_data_list",
                scopeList
            )  // 已经获得的范围
            // Always uses REQUEST_CODE 20312; unlike the permission screens, the caller cannot
            // choose another code.
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    /**
     * 已经获得的范围列表
     */
    private lateinit var scopeList: ArrayList<AppPermissionScopePk>

    /**
     * 获取界面layout xml id
     * @return Int
     */
    override fun getLayoutId(): Int = R.layout.acitivity_property_manage_scope

    /**
     * Assigns the lateinit scopeList that both the specified-row click handler and
     * onActivityResult read.
     */
    override fun getIntentData() {
        super.getIntentData()
        val data = intent.getSerializableExtra("extra_data_list")
        this.scopeList = data as ArrayList<AppPermissionScopePk>
    }

    /**
     * 初始化数据
     * @param savedInstanceState Bundle?
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.scope_of_control)
        b.allScopeRow.setLabelText("全部内线")
        b.specifiedScopeRow.setLabelText("指定内线")
    }

    /**
     * 添加监听
     */
    override fun bindEventListener() {
        super.bindEventListener()
        b.allScopeRow.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                (v as CommonCellRowView).run {
                    // Inside run, intent, setResult and finish resolve to the activity, not the
                    // row view. The result is therefore the launch intent itself, still carrying
                    // the original "extra_data_list" plus scopeType 0.
                    intent.putExtra("scopeType", 0)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        })
        b.specifiedScopeRow.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                (v as CommonCellRowView).run {
                    // The list is typed String? because ids from AppPermissionScopePk are added as
                    // they are, nulls included.
                    val idList = mutableListOf<String?>()
                    scopeList.forEach {
                        idList.add(it.id)
                    }

                    // 选择指定的内线
                    ChooseInternalLineActivity.startActivityForResult(
                        this@InternalLineManageScopeActivity,
                        b.specifiedScopeRow.getLabelText(),
                        idList
                    )
                }
            }
        })
    }

    /**
     * 选择指定的内线
     * @param requestCode Int
     * @param resultCode Int
     * @param data Intent?
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result with request code 20311 is handled; other results fall through
        // to the base handling and leave this screen open.
        if (resultCode == Activity.RESULT_OK && requestCode == 20311) { // 选择指定的内线
            val selectedList = data?.getSerializableExtra("extra_data_list") as ArrayList<String?>
            // The previous scope is discarded, so the returned list holds exactly the chosen ids.
            // For example, choosing "a" and "b" yields two items, each of type 301.
            scopeList.clear()
            selectedList.forEach {
                val item = AppPermissionScopePk()
                item.appPermissionScopePkType = 301
                item.id = it
                scopeList.add(item)
            }
            // This overwrites the chooser's String list under the same key with the
            // AppPermissionScopePk list, so the caller reads scope objects, not plain ids.
            data.putExtra("extra_data_list", scopeList)
            data.putExtra("scopeType", 1)
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }
}
