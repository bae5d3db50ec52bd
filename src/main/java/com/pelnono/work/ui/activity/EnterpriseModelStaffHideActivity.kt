/*
 * Edits one staff member's two hide settings: being hidden except from a chosen list, and not
 * seeing a chosen list. At start it reads a userId and an optional hide entity from the intent and
 * loads the cached enterprise table. It then resolves display names for both configs through
 * BusinessUtil callbacks and writes them into menu items 1 and 6, which reach the adapter after a
 * short delay. Contact lists returned under request codes 105 and 106 replace the matching config.
 * Saving sends a new entity to the view model, and its result is stored in the enterprise table
 * and returned to the caller.
 */
package com.pelnono.work.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.setViews
import com.pelnono.base.model.GetUserInfo
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.pelnono.user.model.ContactEntity
import com.pelnono.work.R
import com.pelnono.work.databinding.ActivityEnterpriseModelStaffHideBinding
import com.pelnono.work.db.EnterpriseDb
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.model.entity.BusinessStaffManageModel
import com.pelnono.work.model.entity.GetHideListEntity
import com.pelnono.work.model.entity.HideCanSeeConfigBean
import com.pelnono.work.model.entity.SelectBaseModel
import com.pelnono.work.ui.adapter.HiddenMemberAdapter
import com.pelnono.work.utils.BusinessUtil
import com.pelnono.work.utils.GetJsonListUtils
import com.pelnono.work.viewmodel.EnterpriseModelStaffHideViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.logging.Logger

@AndroidEntryPoint
class EnterpriseModelStaffHideActivity :
    Hilt_EnterpriseModelStaffHideActivity<ActivityEnterpriseModelStaffHideBinding>() {

    companion object {
        /**
         * Starts without a result; getIntentData then builds an empty hide entity keyed by userId.
         */
        fun startActivity(activity: Context, userId: Long) {
            val intent = Intent(activity, EnterpriseModelStaffHideActivity::class.java)
            intent.putExtra("userId", userId)
            activity.startActivity(intent)
        }

        /**
         * Starts for result with request code 107 and passes the existing config, so the switches
         * and names start from it; the caller later receives the saved entity under "data".
         */
        fun startActivity(activity: Activity, userId: Long, getHideListEntity: GetHideListEntity) {
            val intent = Intent(activity, EnterpriseModelStaffHideActivity::class.java)
            intent.putExtra("userId", userId)
            intent.putExtra("hideList_entity", getHideListEntity)
            activity.startActivityForResult(intent, 107)
        }

        /**
         * No userId extra is passed, so userId stays 0 and the fallback entity gets id 0.
         */
        fun startActivity(activity: Context) {
            val intent = Intent(activity, EnterpriseModelStaffHideActivity::class.java)
            activity.startActivity(intent)
        }
    }

    private lateinit var viewModel: EnterpriseModelStaffHideViewModel
    private lateinit var hiddenMemberAdapter: HiddenMemberAdapter
    private lateinit var headersDecor : StickyRecyclerHeadersDecoration

    private var userId: Long = 0
    /**
     * Assigned only in loadEnterpriseTable, and only when a cached table exists; the adapter, the
     * name lookups and saveHideConfig all read it.
     */
    lateinit var enterpriseTable: EnterpriseTable

    private var hideListEntity: GetHideListEntity? = null
    @Inject
    lateinit var selectBaseModel: SelectBaseModel
    /**
     * Replaced in initView by the parsed menu; only items with itemId 1 and 6 are changed by this
     * screen.
     */
    private var staffMenuModels: List<BusinessStaffManageModel> = arrayListOf()

    var userInfo: GetUserInfo = App.instance.getUserInfo

    override fun getIntentData() {
        super.getIntentData()
        userId = intent.getLongExtra("userId", 0)
        val hideListTmpEntity = intent.getSerializableExtra("hideList_entity")
        if (hideListTmpEntity != null) {
            hideListEntity = hideListTmpEntity as GetHideListEntity
        }
        // The fallback entity with id = userId lets the rest of the screen dereference
        // hideListEntity with !!.
        if (hideListEntity == null) {
            hideListEntity = GetHideListEntity()
            hideListEntity!!.id = userId
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_enterprise_model_staff_hide
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.manage_model_staff_hide)

        // Must run before loadEnterpriseTable, because the name callbacks started there write into
        // these menu items.
        staffMenuModels = GetJsonListUtils.getStaffHideMenu(getContext())
        // Must precede the adapter construction below, which takes enterpriseTable.
        loadEnterpriseTable()
        //生成adapter
        hiddenMemberAdapter = HiddenMemberAdapter(selectBaseModel,enterpriseTable)

        b.rcyList.init(hiddenMemberAdapter)

        headersDecor = StickyRecyclerHeadersDecoration(hiddenMemberAdapter)
        b.rcyList.addItemDecoration(headersDecor)

        // The decoration caches its sticky headers, so it is invalidated on every full data change
        // to keep them in step with the new rows.
        hiddenMemberAdapter.registerAdapterDataObserver(object :
            androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                headersDecor.invalidateHeaders()
            }
        })
    }

    override fun bindEventListener() {
        super.bindEventListener()
        hiddenMemberAdapter.setItemClickListener { view, item, position ->
            onStaffItemClick(item)
        }
        saveClickListener.setViews(b.tvBottomBtn)
    }

    private val saveClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v) {
                b.tvBottomBtn -> {
                    saveFn()
                }
            }
        }
    }

    override fun getData() {
        super.getData()
        viewModel = ViewModelProviders.of(this).get(EnterpriseModelStaffHideViewModel::class.java)

        // The view model posts the saved entity after modifyHide; receiving it stores it locally
        // and closes the screen with it as the result.
        viewModel.hideListResult.observe(this) {
            finishWithResult(it)
        }
        initAdapter()
    }

    private fun finishWithResult(entity: GetHideListEntity) {
        saveHideConfig(entity)
        val intent = Intent()
        intent.putExtra("data", entity)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Returns the value of the first adapter row whose itemId matches; returns false when the list
     * is empty or no row matches.
     */
    private fun getItemValue(modelId: Int): Boolean {
        if (hiddenMemberAdapter.list.isNotEmpty()) {
            hiddenMemberAdapter.list.forEach {
                if (it.itemId == modelId) {
                    return it.value
                }
            }
        }
        return false
    }

    private fun initAdapter() {
        // Posts the refresh 50 ms later on the current thread's looper. Both getData and every
        // name callback call this, so each resolved name list schedules another full refresh.
        Handler().postDelayed({
            refreshAdapterData()
        }, 50)
    }

    private fun refreshAdapterData() {
        Logger.logWtf("delay")
        hiddenMemberAdapter.setData(staffMenuModels as ArrayList<BusinessStaffManageModel>)
    }

    private fun loadEnterpriseTable() {
        val table =  BusinessUtil.instance.getEnterpriseTable()
        if (table != null) {
            enterpriseTable = table
            showHideCanSeeNames()
            showNoSeeNames()
        }
    }

    /**
     * 显示可见人员名单中昵称的汇聚字符串
     */
    private fun showHideCanSeeNames() {
        if (hideListEntity != null) {
            // Starts at index 0 with an empty builder and joins names with "、"; tagging the result
            // as type 1 means only menu item 1 is updated.
            BusinessUtil.instance.getstaffNames(0,StringBuilder(),hideListEntity!!.hideCanSeeConfig,"、"){
                updateSubValues(it, 1)
            }
        }
    }

    /**
     * 显示不可见人员名单中昵称的汇聚字符串
     */
    private fun showNoSeeNames() {
        if (hideListEntity != null) {
            BusinessUtil.instance.getstaffNames(0,StringBuilder(),hideListEntity!!.noSeeConfig,"、"){
                updateSubValues(it, 2)
            }
        }
    }

    /**
     * 保存员工隐藏结果
     */
    private fun saveHideConfig(data: GetHideListEntity) {
        // Upsert by id. Every entry with a matching id is updated in place through setUpdate, and
        // data is appended only if none match. Example: ids [3, 5] with data id 5 leaves two
        // entries with 5 updated; data id 7 makes three.
        var list = enterpriseTable.personnelHideConfigs
        if (list.isNullOrEmpty()) {
            list = arrayListOf()
            list.add(data)
        } else {
            var isHas = false
            list.forEach {
                if (it.id == data.id) {
                    it.setUpdate(data)
                    isHas = true
                }
            }
            if (!isHas) {
                list.add(data)
            }
        }
        // Reassigning covers the case where a new list was created above.
        enterpriseTable.personnelHideConfigs = list
        //本地保存企业信息表
        roomIoMain({
            // The write runs asynchronously with an empty completion callback, and
            // finishWithResult calls finish without waiting for it.
            EnterpriseDb.instance().enterpriseDao().saveOrInsert(enterpriseTable)
        }, {
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the injected selection model's data when the screen is destroyed.
        selectBaseModel.data = arrayListOf()
    }

    private fun onStaffItemClick(model: BusinessStaffManageModel) {
        Logger.logWtf(model.subTitle + "")
    }

    /**
     * Type 1 touches only item 1 and type 2 only item 6, so the two name callbacks may arrive in
     * any order. Each sets the switch value, keeps the raw config in object and builds the
     * subtitle from department and staff names.
     */
    private fun updateSubValues(nickNames: String, type: Int) {
        staffMenuModels.forEach {
            val itemId = it.itemId
            when (itemId) {
                1 -> {
                    if (type == 1) {
                        it.value = hideListEntity!!.isHide
                        it.`object` = hideListEntity!!.hideCanSeeConfig
                        it.subValue = BusinessUtil.instance.getDepartmentAndStaffNamesByConfig(hideListEntity!!.hideCanSeeConfig,enterpriseTable,nickNames)
                    }
                }
                6 -> {
                    if (type == 2) {
                        it.value = hideListEntity!!.isNoSee
                        it.`object` = hideListEntity!!.noSeeConfig
                        it.subValue = BusinessUtil.instance.getDepartmentAndStaffNamesByConfig(hideListEntity!!.noSeeConfig,enterpriseTable,nickNames)
                    }
                }
            }
            
        }
        initAdapter()
    }

    private fun applySelectedContacts(list: List<ContactEntity>, type: Int) {
        //添加或删除
        var data = BusinessUtil.instance.setSelectToConfigFn(list)
        val configList = arrayListOf<HideCanSeeConfigBean>()
        configList.addAll(data)

        if (hideListEntity != null) {
            when (type) {
                // Receiving contacts for 105 also turns the hide switch on; 106 does the same for
                // the no-see switch.
                105 -> {
                    hideListEntity!!.isHide = true
                    hideListEntity!!.hideCanSeeConfig = configList
                    showHideCanSeeNames()
                }
                106 -> {
                    hideListEntity!!.isNoSee = true
                    hideListEntity!!.noSeeConfig = configList
                    showNoSeeNames()
                }
            }
        }
    }

    private fun saveFn() {
        // Builds a new entity instead of changing hideListEntity. The switch states come from
        // adapter rows 1 and 6, and the lists come from hideListEntity as last replaced by
        // returned contacts.
        val modifyHideEntity = GetHideListEntity()
        modifyHideEntity.id = userId
        //isHide
        modifyHideEntity.isHide = getItemValue(1)
        modifyHideEntity.hideCanSeeConfig = hideListEntity!!.hideCanSeeConfig
        //isNoSee
        modifyHideEntity.isNoSee = getItemValue(6)
        modifyHideEntity.noSeeConfig = hideListEntity!!.noSeeConfig

        viewModel.modifyHide(modifyHideEntity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK with request codes 105 or 106 is handled; data must carry a serialized
        // ContactEntity list under "data".
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                105 -> {
                    applySelectedContacts(data!!.getSerializableExtra("data") as List<ContactEntity>,105)
                }
                106 -> {
                    applySelectedContacts(data!!.getSerializableExtra("data") as List<ContactEntity>,106)
                }
            }
        }
    }
}
