/*
 * Shows the staff of one manage type for one customer record (type 0 is titled as direct chat, any
 * other as copy-to), and lets the user add or remove them. On every resume the list is filled from
 * the locally stored record. It is refreshed again whenever the view model's customerList emits,
 * and that emission is also written back into the record. Adding opens the staff picker with
 * request code 114, while removing goes through the adapter's onResponse callback. Both paths send
 * a full id list with the current type to setCustomerManage, and setList then checkList turn the
 * adapter contents into a load state.
 */
package com.pelnono.work.external.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import com.pelnono.base.App
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.common.LoadState2
import com.pelnono.base.extensions.gone
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.GetUserInfo
import com.pelnono.user.model.ContactEntity
import com.pelnono.work.R
import com.pelnono.work.db.EnterpriseDb
import com.pelnono.work.external.adapter.ExternalManageListAdapter
import com.pelnono.work.external.model.parm.AddManageParam
import com.pelnono.work.external.viewmodel.ExternalViewModel
import com.pelnono.work.model.entity.SelectBaseModel
import com.pelnono.work.ui.activity.EnterpriseSelectStaffActivity
import com.pelnono.work.utils.BusinessUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model.entity.UserInfo

/**
 * 客户可直接聊天/可抄送人员列表界面
 */
@AndroidEntryPoint
class ExternalManageListActivity : Hilt_ExternalManageListActivity<UserInfo, ExternalViewModel>() {
    companion object {
        const val REQUEST_CODE = 11004

        /**
         * Passes the customer id under the "chatId" extra and the manage type under the "name"
         * extra; getIntentData reads the same two keys back.
         */
        fun startActivity(
            context: Context,
            customerUserId: String,
            customerManageType: Int
        ) {
            val intent = Intent(context, ExternalManageListActivity::class.java)
            intent.putExtra("chatId", customerUserId)
            intent.putExtra("name", customerManageType)
            context.startActivity(intent)
        }
    }

    // 适配器
    lateinit var adapter: ExternalManageListAdapter
    lateinit var selectBaseModel: SelectBaseModel

    //管理类型：0 为可直接聊天，其他为可抄送
    var manageType: Int = 1


    //当前客户的id
    var chatId: String = ""

    val getUserInfo: GetUserInfo = App.instance.getUserInfo

    override fun adapter(): BaseNormalAdapter<UserInfo> {
        return adapter
    }

    override fun bindEventListener() {
        // Removal collects every id now in the adapter, drops the one the adapter reports and
        // submits the rest with this screen's type, so the request carries the remaining set
        // rather than the single removed id; rows without a userId are sent as 0.
        adapter.onResponse = {
            val param = AddManageParam()
            param.type = manageType
            param.userIds = collectSelectedUserIds()
            param.userIds?.remove(it)
            viewModel.setCustomerManage(chatId, param)
        }
    }

    /**
     * 处理空状态
     */
    fun checkList() {
        // A null adapter list maps to FAILED, an empty one to NO_DATA and anything else to
        // SUCCEED.
        if (adapter.list == null) {
            (refreshFinished(LoadState2.FAILED))
        } else {
            if (adapter.list.isEmpty()) {
                (refreshFinished(LoadState2.NO_DATA))
            } else {
                (refreshFinished(LoadState2.SUCCEED))
            }
        }
    }

    override fun getData() {
        viewModel.customerList.observe(this) { customers ->
            updateListForManageType(customers)
        }
    }

    override fun getIntentData() {
        // Without extras the screen falls back to type 1 (the copy-to title) and an empty chat id.
        manageType = intent.getIntExtra("name", 1)
        chatId = intent.getStringExtra("chatId") ?: ""
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val bottomMenus = ArrayList<BottomMenuEntity>()
        bottomMenus.add(BottomMenuEntity(R.string.iconfont_add_member, R.string.add_member))

        bottomToolBar?.setBottomMenus(bottomMenus)
        // The current members' ids are preselected through selectBaseModel only when
        // enterpriseTable is available, but the picker opens either way and reports back under
        // code 114.
        bottomToolBar?.setItemClickListener { view, menuId, menuTitle ->
            //这里要把点击人员都加入
            BusinessUtil.instance.enterpriseTable?.let {
                val list = arrayListOf<Long>()
                adapter.list.forEach {
                    list.add(it.userId ?: 0)
                }
                val selectData =
                    BusinessUtil.instance.getSelectedModelForUserIds(list, it)
                selectBaseModel.data = selectData
            }
            EnterpriseSelectStaffActivity.startActivity(
                this@ExternalManageListActivity,
                0L,
                null,
                true,
                true,
                114,
                arrayListOf()
            )
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        //标题
        setHeadTitle(if (manageType == 0) "可直接聊天" else "可抄送给")
        (findView(R.id.external_sear_llyt) as LinearLayout?)?.gone()
    }

    override fun invalidate() {
        lifecycleScope.launch(Dispatchers.IO) {
            // Reads this customer's stored record off the main thread and keeps only entries of
            // this screen's type; a missing record or a null manage list ends up as an empty list
            // and NO_DATA.
            EnterpriseDb.instance().externalDao().findById(chatId).let {
                withContext(Dispatchers.Main) {
                    val list = it?.customerManages?.filter { bean ->
                        bean.type == manageType
                    }
                    setList(ArrayList(list.orEmpty()))
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_external_list
    }

    override fun getVModel(): Class<ExternalViewModel> {
        return ExternalViewModel::class.java
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    fun setList(data: ArrayList<UserInfo>) {
        adapter.setData(
            data,
            false
        )

        checkList()
    }

    private fun updateListForManageType(customers: ArrayList<UserInfo>?) {
        lifecycleScope.launch(Dispatchers.IO) {
            // The record stores the full unfiltered list, so entries of the other type are kept.
            // customerStatus becomes 0 for a null or empty list and 1 otherwise. If no record
            // exists for chatId, nothing is written.
            EnterpriseDb.instance().externalDao().findById(chatId)?.let {
                it.customerManages = customers
                it.customerStatus = if (customers.isNullOrEmpty()) 0 else 1
                EnterpriseDb.instance().externalDao()
                    .insert(it)
            }
        }
        // The display update happens right away on the calling thread and does not wait for the
        // database write launched above.
        setList(customers!!.filter { bean ->
            bean.type == manageType
        } as ArrayList<UserInfo>)
    }

    private fun collectSelectedUserIds(): ArrayList<Long> {
        val ids = ArrayList<Long>()
        adapter.list.forEach {
            ids.add(it.userId ?: 0)
        }
        return ids
    }

    //选择人后回调
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            114 -> {
                // The submitted list holds only the ids of the contacts the picker returned,
                // paired with this screen's type; if the "data" extra is absent, nothing is sent.
                data?.getSerializableExtra("data")?.let {
                    val param = AddManageParam()
                    param.type = manageType
                    param.userIds = arrayListOf()
                    (it as ArrayList<ContactEntity>)?.forEach { contactEntity ->
                        param.userIds?.add(contactEntity.id)
                    }
                    viewModel.setCustomerManage(chatId, param)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the stored record each time the screen returns to the foreground, including
        // after the picker closes.
        invalidate()
    }
}
