/*
 * Runs a form for creating an enterprise as a list of rows, where each row's itemType decides
 * which editor a click opens. Editors return through onActivityResult, and their values are
 * written into addParam. refreshBusinessItems then works out each row's displayed text from
 * addParam and from the industry and size dictionaries read from the local database. Submitting
 * checks the required fields, then merges addParam with the injected registration data into a
 * CreateEnterpriseParam for the view model. The observed result starts enterprise initialisation
 * and navigation. initView must assign adapter before any other method touches it.
 */
package com.pelnono.work.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.init
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.model.AlbumSelector
import com.pelnono.media.ui.CameraActivity
import com.pelnono.user.db.UserDb
import com.pelnono.user.model.entity.DictionarieInfo
import com.pelnono.work.R
import com.pelnono.work.model.entity.AddEnterpriseEntity
import com.pelnono.work.model.entity.BusinessCreateModel
import com.pelnono.work.model.entity.RegisterEnterpriseModel
import com.pelnono.work.model.param.AddEnterpriseParam
import com.pelnono.work.model.param.CreateEnterpriseParam
import com.pelnono.work.ui.adapter.EnterpriseCreateAdapter
import com.pelnono.work.utils.BusinessUtil
import com.pelnono.work.utils.GetJsonListUtils
import com.pelnono.work.viewmodel.EnterpriseLoginViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.layout_recyclerview.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject
import app.logging.Logger

@AndroidEntryPoint
class EnterpriseCreateActivity : Hilt_EnterpriseCreateActivity<LayoutRecyclerviewBinding>() {

    /**
     * This one mutable object holds the whole form state: every editor result is written here,
     * each row's displayed text is read from it, and submitEnterprise sends it as the payload.
     */
    private val addParam = AddEnterpriseParam()

    /**
     * Assigned in initView; bindEventListener, refreshBusinessItems, onActivityResult and
     * setAvatar read it, so calling them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: EnterpriseCreateAdapter

    /**
     * Supplies account, avatar, code and codeType for the create request, and is reset once
     * initialisation reports success.
     */
    @Inject
    lateinit var registerEnterpriseModel: RegisterEnterpriseModel

    private val viewModel: EnterpriseLoginViewModel by viewModels()

    /**
     * Starts empty and is replaced on an IO thread by loadDictionaries; industryText uses it to
     * turn the selected ids into names.
     */
    private var industryDicts: List<DictionarieInfo> = arrayListOf()

    /**
     * Read only by sizeText; until loadDictionaries fills it, the size row shows the empty
     * placeholder.
     */
    private var sizeDicts: List<DictionarieInfo> = arrayListOf()

    override fun getLayoutId(): Int {
        return R.layout.layout_recyclerview
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    companion object {
        /**
         * The caller's from value becomes the request code, so the caller gets doneAndGoBack's
         * RESULT_OK under that code.
         */
        fun startActivity(context: Activity, from: Int) {
            context.startActivityForResult(
                Intent(context, EnterpriseCreateActivity::class.java),
                from
            )
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Only rows of types 1, 2, 4 and 5 react to clicks; the abbreviation (3) and password (6)
        // rows that refreshBusinessItems fills have no action here.
        adapter.setItemClickListener { _, item, pos ->
            when (item.itemType) {
                1 -> selectAvatar()
                2 -> editName()
                4 -> openIndustryPicker()
                5 -> openSizePicker(item)
            }
        }
    }

    override fun getData() {
        super.getData()
        // The observer is bound to this activity's lifecycle, and each created enterprise entity
        // is handed to initEnterprise.
        viewModel.createEnterpriseResult.observe(this) { data ->
            initEnterprise(this@EnterpriseCreateActivity, data)
        }
    }

    private fun initEnterprise(activity: EnterpriseCreateActivity, data: AddEnterpriseEntity) {
        BusinessUtil.getInstance().goEnterpriseInit(
            data,
            2,
            true,
            object :
                CommonForDataCallBack<Boolean> {
                // Only an explicit true moves on; false or null leaves the user on this screen
                // with the registration data kept.
                override fun callBack(data: Boolean?) {
                    if (data == true) {
                        activity.registerEnterpriseModel.reset()
                        BusinessUtil.getInstance().goWorkHome(2)
                    }
                }
            })
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.Submit_the_information, true)
        bottomToolBar?.setBtnActionListener {
            // Checks run in order name, size, industry, and the first failure shows its toast and
            // stops. For example, name "Acme" with sizeId 0 shows the size error, and industry is
            // never checked.
            if (addParam.name.isEmpty()) {
                ToastUtils.error(R.string.enterprise_edit_name_empty)
                return@setBtnActionListener
            }
            // Zero counts as no size chosen; the size result also falls back to 0 when its extra
            // is missing.
            if (addParam.sizeId == 0) {
                ToastUtils.error(R.string.enterprise_edit_size_empty)
                return@setBtnActionListener
            }
            if (addParam.industryIds.isEmpty()) {
                ToastUtils.error(R.string.enterprise_industry_empty)
                return@setBtnActionListener
            }
            submitEnterprise()
        }
    }

    private fun submitEnterprise() {
        val param = CreateEnterpriseParam()
        param.account = registerEnterpriseModel.account
        param.avatar = registerEnterpriseModel.avatar
        param.code = registerEnterpriseModel.code
        param.codeType = registerEnterpriseModel.codeType
        // The nickname is filled from the account as well, not from a separate field.
        param.nickName = registerEnterpriseModel.account
        param.addEnterpriseParam = addParam
        Logger.logWarn("TAG_ZWT_TEXT", "registerEnterpriseModel.account:${registerEnterpriseModel.account}")
        viewModel.createEnterprise(param)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.enterprise_create)
        // The rows are built locally rather than fetched, so the empty or loading state is
        // dismissed at once.
        baseEmptyView?.setState(EmptyView.Status.DISMISS)

        adapter = EnterpriseCreateAdapter()
        baseRecyclerView?.init(adapter)

        loadDictionaries()
    }

    private fun loadDictionaries() {
        // The database queries and list building run off the main thread. Only
        // refreshBusinessItems, which touches the adapter, is switched back to Main.
        // lifecycleScope cancels the work if the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            // dictionary type 6 holds the industries, type 7 the enterprise sizes
            industryDicts =
                UserDb.instance().dictionarieInfoDao().queryAllInfoByType(6)
            sizeDicts =
                UserDb.instance().dictionarieInfoDao().queryAllInfoByType(7)
            // Builds a new row list on every load, so the rows' values come only from addParam and
            // the dictionaries, never from the previous list.
            val list = GetJsonListUtils.createBusinessList()
            withContext(Dispatchers.Main) {
                refreshBusinessItems(list)
            }
        }
    }

    private fun doneAndGoBack() {
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    /**
     * Overwrites each row's value in place, then hands the same list to the adapter. For example,
     * with addParam.name empty, row 2 shows the value_empty string, and once the name is "Acme" it
     * shows "Acme".
     */
    fun refreshBusinessItems(list: ArrayList<BusinessCreateModel>) {
        val empty = getString(R.string.value_empty)
        list.forEach { model ->
            when (model.itemType) {
                1 -> {
                    model.value = addParam.logo
                }

                2 -> {
                    model.value = nameOrEmpty(empty)
                }

                3 -> {
                    model.value = abbrOrEmpty(empty)
                }

                4 -> {
                    // Unlike the name and size rows, an empty industry selection shows a blank
                    // string, not the value_empty placeholder.
                    model.value = industryText()
                }

                5 -> {
                    model.value = sizeText()
                }

                6 -> {
                    model.value = passwordStatusText()
                }
            }
        }
        adapter.setData(list)
    }

    private fun nameOrEmpty(empty: String): String {
        return if (!TextUtils.isEmpty(addParam.name)) {
            addParam.name
        } else {
            empty
        }
    }

    private fun abbrOrEmpty(empty: String): String {
        return if (!TextUtils.isEmpty(addParam.abbr)) {
            addParam.abbr
        } else empty
    }

    private fun industryText(): String {
        return if (addParam.industryIds.isNotEmpty()) {
            BusinessUtil.getInstance()
                .getIndustryText(addParam.industryIds, industryDicts as ArrayList<DictionarieInfo>)
        } else ""
    }

    private fun passwordStatusText(): String {
        return if (TextUtils.isEmpty(addParam.password)) {
            getString(R.string.value_set_empty)
        } else {
            getString(R.string.value_already_set)
        }
    }

    /**
     * Scans linearly and compares each dictionary id, converted with toInt, against sizeId; the
     * first match wins and a null name gives "". With sizeId 0, or dictionaries not yet loaded,
     * the placeholder stays.
     */
    private fun sizeText(): String {
        var text = getString(R.string.value_empty)
        val sizeId = addParam.sizeId
        for (dic in sizeDicts) {
            if (dic.id.toInt() == sizeId) {
                text = dic.name ?: ""
                break
            }
        }
        return text
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored. Every OK result reloads the dictionaries, which rebuilds
        // the rows from addParam asynchronously, after the branch below has already refreshed
        // them.
        if (resultCode == RESULT_OK) {
            loadDictionaries()
            when (requestCode) {
                // Both codes are handled the same way: each selected item prefers sourcePath over
                // thumbPath. The pickers clear the selection first and the album allows one item,
                // so one avatar results.
                9902, 9903 -> {
                    AlbumSelectionConfig.getInstance().getSelectedAlbums().forEach {
                        if (it.sourcePath.isNotEmpty()) {
                            setAvatar(it.sourcePath)
                        } else {
                            setAvatar(it.thumbPath)
                        }
                    }
                }

                2146 -> {
                    // A missing extra stores an empty name, which the submit check then rejects.
                    val name = data?.getStringExtra("extra_content") ?: ""
                    addParam.name = name
                    refreshBusinessItems(adapter.list)
                }

                5 -> {
                    val sizeId = data!!.getIntExtra("SIZE_ID", 0)
                    // Stores the picked size; 0 comes back when SIZE_ID is absent, so the row and
                    // the submit check treat that as unselected.
                    addParam.sizeId = sizeId
                    refreshBusinessItems(adapter.list)
                }

                4 -> {
                    // The picked industry ids arrive as a serialized list and replace the earlier
                    // selection rather than adding to it.
                    val industryIds = data!!.getSerializableExtra("data") as List<Int>
                    addParam.industryIds = industryIds as ArrayList<Int>
                    refreshBusinessItems(adapter.list)
                }

                84 -> {
                    // A missing password is stored as empty, which makes the password row show
                    // value_set_empty.
                    addParam.password =
                        data?.getStringExtra("password") ?: ""
                    refreshBusinessItems(adapter.list)
                }

                57 -> {
                    // Closes the screen with RESULT_OK so the caller's onActivityResult sees
                    // success under its own request code.
                    doneAndGoBack()
                }
            }
        }
    }

    private fun selectAvatar() {
        val data: ArrayList<BottomActionItemModel> = ArrayList()
        data.add(BottomActionItemModel(getString(R.string.taking_pictures_1), 1))
        data.add(BottomActionItemModel(getString(R.string.select_from_album), 2))
        val dialog = PopBottomActionDialog(
            context,
            getString(R.string.camera_text),
            data
        ) { position ->
            if (position == 1) {
                // Clearing the shared selection before either picker opens makes onActivityResult
                // see only the new pick, not a stale one.
                AlbumSelectionConfig.getInstance().getSelectedAlbums().clear()
                CameraActivity.startActivity(context as Activity, 9902, 1)
            } else if (position == 2) {
                AlbumSelectionConfig.getInstance().getSelectedAlbums().clear()
                // Allows a single image, GIFs included, left uncompressed.
                AlbumSelector.create(context as Activity)
                    .openAlbum()
                    .setCanGif(true)
                    .setCompresss(false)
                    .setMaxCount(1)
                    .start()
            }
        }

        dialog.showAtBottom(window.decorView)
    }

    /**
     * Writes the path both into the avatar row and into addParam.logo, so a later rebuild from
     * addParam keeps it. It then redraws the whole list.
     */
    private fun setAvatar(avatar: String) {
        adapter.list.forEach { model ->
            if (model.itemType == 1) {
                model.value = avatar
                addParam.logo = avatar
            }
        }
        adapter.notifyDataSetChanged()
    }

    private fun editName() {
        val filter = EditTextFilter()
        // Caps the name at 50 characters and pre-fills the current name so that editing starts
        // from it.
        filter.maxLength = 50
        filter.title = getString(R.string.enterprise_edit_name)
        filter.hint = getString(R.string.hint_business_name)
        filter.inputFilterTip = getString(R.string.enterprise_name_support)
        filter.inputText = addParam.name

        CommonEditTextActivity.startActivity(
            this@EnterpriseCreateActivity,
            filter,
        )
    }

    private fun openSizePicker(item: BusinessCreateModel) {
        // Passes the current sizeId and the row's itemType, which is 5 here, the same number
        // onActivityResult handles for the size result.
        BusinessSizeActivity.startActivity(context as Activity, addParam.sizeId, item.itemType)
    }

    private fun openIndustryPicker() {
        // Passes the current industry ids with 4, the number that onActivityResult's industry
        // branch handles.
        BusinessIndustryActivity.startActivity(
            context as Activity, addParam.industryIds, 4
        )
    }
}
