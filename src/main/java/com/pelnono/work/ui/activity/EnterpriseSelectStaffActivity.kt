/*
 * Lets the user pick staff in an enterprise department and returns the choice to the caller
 * through the activity result. Callers launch it through the companion overloads, which pack
 * extras that getIntentData reads back with its own defaults. All overloads but the plain one use
 * the from value both as an extra and as the request code. When a child picker succeeds for
 * certain request codes, its data is forwarded and this screen closes. With from set to 101, a
 * bottom menu asks how the picked staff are to be removed and returns that choice with the
 * selection.
 */
package com.pelnono.work.ui.activity

import android.app.Activity
import android.content.Intent
import com.pelnono.base.common.AppManager
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.user.model.ContactEntity
import com.pelnono.work.R
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.model.entity.EnterpriseSelectBaseModel
import com.pelnono.work.model.entity.SelectBaseModel
import com.pelnono.work.ui.activity.base.EnterpriseSelectStaffBaseActivity
import com.pelnono.work.utils.EnterpriseUserCheckUtils
import java.io.Serializable

class EnterpriseSelectStaffActivity : EnterpriseSelectStaffBaseActivity() {

    companion object {
        /**
         * Because from is also the request code, the caller's onActivityResult sees the same
         * number it passed here.
         */
        fun startActivity(
            context: Activity,
            isShowSelectAll: Boolean,
            from: Int
        ) {
            val intent = Intent(context, EnterpriseSelectStaffActivity::class.java)
            intent.putExtra("isShowSelectAll", isShowSelectAll)
            intent.putExtra("from", from)
            context.startActivityForResult(intent, from)
        }


        fun startActivity(
            context: Activity,
            departmentId: Long,
            departmentName: String?,
            isShowSelectAll: Boolean,
            isShowSelf: Boolean,
            from: Int,
            hiddenUserIds: List<Long> = ArrayList()
        ) {
            val intent = Intent(context, EnterpriseSelectStaffActivity::class.java)
            intent.putExtra("departmentId", departmentId)
            intent.putExtra("departmentName", departmentName)
            intent.putExtra("isShowSelectAll", isShowSelectAll)
            intent.putExtra("from", from)
            intent.putExtra("isShowSelf", isShowSelf)
            // The cast lets the list go in as a Serializable extra; getIntentData reads it back
            // into excludedUserIds.
            intent.putExtra("hiddenUserIds", hiddenUserIds as Serializable)
            context.startActivityForResult(intent, from)
        }

        /**
         * Starts without a request code, so no result reaches the caller and getIntentData reads
         * from as 0.
         */
        fun startActivity(context: Activity) {
            context.startActivity(Intent(context, EnterpriseSelectStaffActivity::class.java))
        }

        fun startActivity(context: Activity, from: Int) {
            val intent = Intent(context, EnterpriseSelectStaffActivity::class.java)
            intent.putExtra("from", from)
            context.startActivityForResult(intent, from)
        }

        fun startActivity(context: Activity, departmentId: Long, isShowSelectAll: Boolean, from: Int) {
            val intent = Intent(context, EnterpriseSelectStaffActivity::class.java)
            intent.putExtra("departmentId", departmentId)
            intent.putExtra("isShowSelectAll", isShowSelectAll)
            intent.putExtra("from", from)
            context.startActivityForResult(intent, from)
        }

        fun startActivity(context: Activity, from: Int, hiddenUserIds: List<Long>) {
            val intent = Intent(context, EnterpriseSelectStaffActivity::class.java)
            intent.putExtra("from", from)
            intent.putExtra("hiddenUserIds", hiddenUserIds as Serializable)
            context.startActivityForResult(intent, from)
        }

        /**
         * The entity travels under data_entity and is cast back to ContactEntity in getIntentData.
         */
        fun startActivity(context: Activity, contactEntity: ContactEntity?, from: Int) {
            val intent = Intent(context, EnterpriseSelectStaffActivity::class.java)
            intent.putExtra("from", from)
            intent.putExtra("data_entity", contactEntity)
            context.startActivityForResult(intent, from)
        }
    }


    /**
     * 返回处理
     */
    private fun backFn() {
        // Returns the launch intent as the result, unchanged and with whatever extras it came
        // with.
        setResult(Activity.RESULT_OK, intent)
        AppManager.instance().finishActivity(this)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // For these child codes the child's data extra is copied into this screen's intent
                // and handed up to the caller; data must be non-null here because of the forced
                // unwrap.
                87, 95, 99,
                101, 2061
                -> {
                    intent.putExtra("data", data!!.getSerializableExtra("data"))
                    setResult(Activity.RESULT_OK, intent)
                    AppManager.instance().finishActivity(this)
                }
                // For 97 and 98 nothing from the child is copied; the launch intent is returned as
                // is.
                97, 98 -> {
                    backFn()
                }
                else -> {}
            }
        }
    }

    override fun setSureBtnBg(selected: Boolean) {
        if (from == 100) {//from为100时，确定按钮始终可用
            super.setSureBtnBg(true)
        } else {
            super.setSureBtnBg(selected)
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        // Missing extras default to department 0, no title, select-all shown, from 0 and self
        // included.
        departmentId = intent.getLongExtra("departmentId", 0)
        headTitle = intent.getStringExtra("departmentName")
        isShowSelectAll = intent.getBooleanExtra("isShowSelectAll", true)
        from = intent.getIntExtra("from", 0)
        includeSelf = intent.getBooleanExtra("isShowSelf", true)
        intent.getSerializableExtra("data_entity")?.let {
            dataEntity = it as ContactEntity
        }
        intent.getSerializableExtra("hiddenUserIds")?.let {
            excludedUserIds = it as List<Long>
        }

        // Preselected users, when given, replace the current selection: the model is cleared first
        // so old entries do not mix with these.
        intent.getSerializableExtra("selectUserIds")?.let {
            var selectUserIds = it as ArrayList<Long>
            selectBaseModel.cleanData()
            selectBaseModel.data = toSelectModels(selectUserIds)
        }
    }


    /**
     * Builds one selected entry per id, with id and userId both set to the user id and item type
     * 5; an empty list gives an empty result. E.g. [12, 40] yields two selected entries, for users
     * 12 and 40.
     */
    private fun toSelectModels(selectUserIds: ArrayList<Long>): ArrayList<EnterpriseSelectBaseModel> {
        if (selectUserIds.isNotEmpty()) {
            val models = ArrayList<EnterpriseSelectBaseModel>()
            selectUserIds.forEach {
                val model = EnterpriseSelectBaseModel()
                model.id = it
                model.userId = it
                model.isSelected = true
                model.itemType = 5
                models.add(model)
            }
            return models
        }
        return ArrayList()
    }


    /**
     * Registers a callback on the nickname check for the current selection; the callback runs the
     * selection handling only when enterpriseTable is non-null and otherwise does nothing.
     */
    private fun setupNickNameSelector() {
        EnterpriseUserCheckUtils.instance.setSelectBaseModelForNickName(0, selectBaseModel) {
            enterpriseTable?.let {
                handleSelectResult(context as Activity, selectBaseModel, getUserInfo, it, from)
            }
        }
    }

    override fun handleSelectResult(activity: Activity, models: SelectBaseModel, userInfo: GetUserInfo, enterpriseTable: EnterpriseTable, from: Int) {

        // For 101 a bottom menu asks how the staff are to be removed; any other value falls back
        // to the base handling.
        when (from) {
            101 -> {
                val list = java.util.ArrayList<BottomActionItemModel>()
                val ITEM_REMOVE_FROM_DEP = getString(R.string.remove_depart_type_2)
                val ITEM_UN_BIND_ENTERPRISE_TEXT = getString(R.string.remove_depart_type_0)
                val HINT = getString(R.string.remove_depart_hint)
                // The numbers 2 and 0 are the menu ids that the click callback receives as it and
                // returns as menuType.
                list.add(BottomActionItemModel(ITEM_REMOVE_FROM_DEP, 2))
                list.add(BottomActionItemModel(ITEM_UN_BIND_ENTERPRISE_TEXT, 0))
                PopBottomActionDialog(this, HINT, list) {
                    // Inside run, this is the select list and intent is the activity's launch
                    // intent, so the result carries the chosen staff under data and the picked
                    // menu id under menuType.
                    getSelectList(models, enterpriseTable).run {
                        val intent = intent
                        intent.putExtra("data",this)
                        intent.putExtra("menuType",it)
                        setResult(Activity.RESULT_OK, intent)
                        AppManager.instance().finishActivity(this@EnterpriseSelectStaffActivity)
                    }

                }.showAtBottom(window.decorView)
            }
            else -> super.handleSelectResult(activity, models, userInfo, enterpriseTable, from)
        }
    }

    override fun initListeners() {
        super.initListeners()
        setupNickNameSelector()
    }
}
