/*
 * Runs the private-space password page in one of two modes, chosen by the launching starter:
 * entering the space, or hiding one or several resources into it. The intent extras are read into
 * the mode flag and the resource fields, and the password is checked, hashed and handed to the
 * private-space view model. That view model answers through three observed LiveData streams. A
 * created space opens the space page; a space ready for hiding posts a list event, moves the
 * resources locally, makes sure the local private folder exists, then closes with a toast.
 */
package com.pelnono.work.zenrezo.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProviders
import com.pelnono.base.common.AppManager
import com.pelnono.base.common.CharacterInputFilter
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.md5Encode
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.work.R
import com.pelnono.work.databinding.ActivityPrivateSpaceLoginBinding
import com.pelnono.work.db.EnterpriseDb
import com.pelnono.work.zenrezo.db.table.ResourceTable
import com.pelnono.work.zenrezo.model.entity.InternalSpacesModel
import com.pelnono.work.zenrezo.model.entity.StoreSpaceModel
import com.pelnono.work.zenrezo.model.param.CreateResParams
import com.pelnono.work.zenrezo.utils.WorkZenreZoStringUtils
import com.pelnono.work.zenrezo.utils.WorkZenreZoUtils
import com.pelnono.work.zenrezo.viewmodel.PrivateSpaceViewModel
import com.pelnono.work.zenrezo.viewmodel.WorkZenreZoViewModel
import com.pelnono.work.utils.BusinessUtil
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.launch
import app.logging.Logger
import zenrezo.state.ResourceListState
import unnamed.MainThreadScopes

/**
 * 隐私空间登录页：输入密码进入隐私空间，或将文件隐藏到隐私空间
 */
class PrivateSpaceLoginActivity : BaseBindActivity<ActivityPrivateSpaceLoginBinding>(),
    CompoundButton.OnCheckedChangeListener {

    /**
     * Each starter sets only the extras its mode needs. The keys must match the ones read in
     * getIntentData, or the page falls back to enter mode with empty data.
     */
    companion object {
        /**
         * 进入隐私空间
         */
        fun startActivity(context: Context) {

            val intent = Intent(context, PrivateSpaceLoginActivity::class.java)

            context.startActivity(intent)
        }

        /**
         * 隐藏文件
         */
        fun startActivity(context: Context, model: ResourceTable) {

            val intent = Intent(context, PrivateSpaceLoginActivity::class.java)

            intent.putExtra("extra_isHide", true)

            intent.putExtra("extra_data_model", model)

            context.startActivity(intent)
        }

        /**
         * 批量隐藏文件
         */
        fun startActivity(context: Context, hideBatchList: ArrayList<ResourceTable>) {

            val intent = Intent(context, PrivateSpaceLoginActivity::class.java)

            intent.putExtra("extra_isHide", true)

            intent.putExtra("extra_data_list", hideBatchList)

            context.startActivity(intent)
        }
    }

    private val separator = "/"
    /**
     * Decides the button text, the title and which view-model call submitPassword makes.
     */
    private var hideMode = false//是否是隐藏模式

    /**
     * Used only when hideBatchList is empty. That emptiness check is what selects single or batch
     * handling everywhere below.
     */
    private lateinit var zenreZoFileTable: ResourceTable
    private lateinit var hideBatchList: ArrayList<ResourceTable>

    private lateinit var privateSpaceViewModel: PrivateSpaceViewModel
    private lateinit var zenreZoViewModel: WorkZenreZoViewModel

    /**
     * Holds the MD5 of the typed password, or an empty string if encoding returns null.
     */
    private lateinit var accessToken: String

    override fun bindEventListener() {
        super.bindEventListener()

        // SingleClickListener is used rather than a plain listener so that quick repeated taps do
        // not send several create or move requests.
        b.btnPrivateSpaceSure.setOnClickListener(object :
            SingleClickListener() {
            override fun onSingleClick(v: View) {
                v as Button
                submitPassword()
            }
        })
        b.cbPrivateSpacePsw.setOnCheckedChangeListener(this)
    }

    override fun getIntentData() {
        super.getIntentData()

        hideMode = intent.getBooleanExtra("extra_isHide", false)
        // A missing extra becomes an empty ResourceTable, so the lateinit field is always set even
        // in enter mode.
        zenreZoFileTable = (intent.getSerializableExtra("extra_data_model") ?: ResourceTable()) as ResourceTable
        // The unchecked cast relies on the starter having put an ArrayList<ResourceTable> under
        // this key; without the extra the list is empty.
        hideBatchList = (intent.getSerializableExtra("extra_data_list") ?: ArrayList<ResourceTable>()) as ArrayList<ResourceTable>

    }

    override fun initValue() {

        super.initValue()
        // Both view models must exist before observeData registers its observers, which is why
        // observeData runs last here.
        privateSpaceViewModel = ViewModelProviders.of(this).get(PrivateSpaceViewModel::class.java)
        zenreZoViewModel = ViewModelProviders.of(this).get(WorkZenreZoViewModel::class.java)
        observeData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The title depends on hideMode and both resource fields, so the intent data must already
        // be read when this runs.
        setHeadTitle(getString(getTitleResId()))

        b.btnPrivateSpaceSure.setText(if (hideMode) R.string.hide_to_private_space_btn_text else R.string.enter_private_space_btn_text)

        //键盘字符过滤
        b.etPrivateSpacePsw.filters =
            arrayOf<InputFilter>(CharacterInputFilter(), InputFilter.LengthFilter(16))

        // Starts the field masked, which matches an unchecked visibility box.
        togglePasswordVisibility(false)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_private_space_login
    }

    override fun showToolbar(): Boolean {
        return true
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {

        togglePasswordVisibility(isChecked)

    }

    /**
     * 提交密码(创建隐私空间的密码，登录隐私空间的密码)
     */
    private fun submitPassword() {
        val psw = b.etPrivateSpacePsw.text.toString()

        // An empty field returns without any feedback.
        if (TextUtils.isEmpty(psw)) {
            return
        }

        // The input filter caps the length at 16, so accepted passwords are 6 to 16 characters;
        // for example, "abc12" (5 characters) only shows the warning.
        if (psw.length < 6) {//密码长度不能低于6位
            ToastUtils.warn(R.string.input_psw_format_tip)

            return
        }

        accessToken = psw.md5Encode() ?: ""

        // In hide mode the batch list has priority, so a non-empty list wins even if a single
        // model was also passed. Each call's result arrives later through one of the LiveData
        // streams observed in observeData.
        if (hideMode) {
            //隐藏
            if (hideBatchList.isNotEmpty()) {
                privateSpaceViewModel.createPrivateSpaceAndMoveBatch(accessToken, hideBatchList)
            } else {
                privateSpaceViewModel.moveToPrivateSpace(accessToken, zenreZoFileTable)
            }
        } else {
            //创建隐私空间
            privateSpaceViewModel.createPrivateSpace(accessToken)
        }

    }

    /**
     * 判断本地是否存在隐私空间文件夹，若不存在，
     * 在资源根目录下创建，完成后回调onResponse
     */
    private fun ensureSpaceExists(onResponse: () -> Unit) {

        // The second block handles a found private folder, and the third block handles a missing
        // one.
        roomIoMain(
                //查询隐藏空间是否存在
                { EnterpriseDb.instance().resourceDao().querySelfByMimeType(3008, null, false) },
                {

                    //存在
                    onResponse()

                    Logger.logWarn("sgl", "存在。。。。。。")

                },
                {

                    //不存在，创建隐藏空间
                    Logger.logWarn("sgl", "不存在。。。。。。")
                    // onResponse runs after the master resource lookup whether or not a master
                    // resource came back. A null result therefore skips creating the folder but
                    // still finishes the page.
                    WorkZenreZoUtils.getInstance().queryMasterResource {

                        it?.also {

                            zenreZoViewModel.addRes(CreateResParams().apply {
                                parentRid = it.rid
                                type = 2
                                spaceId = WorkZenreZoUtils.getInstance().masterSid
                                ownerId = BusinessUtil.getInstance().getEnterpriseTable()?.id ?: 0L
                                name = getString(R.string.personal_private_space)
                                mimeType = 3008
                                scopeId = WorkZenreZoStringUtils.getInstance().getCurrentUserScopeId()
                                isDir = true
                            })

                        }

                        onResponse()
                    }

                }
            )
    }

    /**
     * 获得标题资源id
     */
    private fun getTitleResId(): Int {
        // The checks are tried in order. Example: hide mode with an empty batch list and a
        // directory model gives hide_folder; hide mode with a non-empty list gives batch_hide_file
        // regardless of the model.
        return if (!hideMode) R.string.private_space else if (hideBatchList.isNotEmpty()) R.string.batch_hide_file else if (zenreZoFileTable.isDir) R.string.hide_folder else R.string.hide_file
    }

    /**
     * Registers the space with WorkZenreZoUtils before starting the space page, then finishes this
     * page so Back does not return to the password screen.
     */
    private fun openPrivateSpace(activity: PrivateSpaceLoginActivity, model: StoreSpaceModel) {
        val spaceModel = InternalSpacesModel()
        spaceModel.rid = model.rid
        spaceModel.sid = model.sid
        spaceModel.type = model.type

        WorkZenreZoUtils.getInstance().addSpace(spaceModel)

        val privateSpaceTable = ResourceTable()
        // A null rid becomes an empty string because the table field is non-null.
        privateSpaceTable.rid = model.rid ?: ""
        privateSpaceTable.spaceId = model.sid
        privateSpaceTable.name = activity.getString(R.string.private_space)
        privateSpaceTable.creator = model.creatorId

        // Passes the raw password text from the field, not the MD5 accessToken.
        PrivateSpaceMainActivity.startActivity(
                activity,
                privateSpaceTable,
                activity.b.etPrivateSpacePsw.text.toString(),
                1
            )

        activity.finish()
    }

    private fun observeData() {

        val activity = this@PrivateSpaceLoginActivity

        // Each observer is bound to this activity's lifecycle, so results that arrive after the
        // page is destroyed are not delivered.
        privateSpaceViewModel.getCreatedSpace().observe(this, { model ->
            openPrivateSpace(activity, model)
        })

        privateSpaceViewModel.getHiddenSpace().observe(this, { model ->

            onHideSpaceReady(activity, model)

        })
        privateSpaceViewModel.getBatchCreatedSpace().observe(this, { model ->

            onBatchHideSpaceReady(activity, model)

        })
    }

    private fun onHideSpaceReady(activity: PrivateSpaceLoginActivity, model: StoreSpaceModel) {
        // The operation code is stored in the event's position field by postHideEvent; this path
        // uses 31 and the batch path uses 32.
        activity.postHideEvent(model, 31)

    }

    private fun onBatchHideSpaceReady(activity: PrivateSpaceLoginActivity, model: StoreSpaceModel) {
        activity.postHideEvent(model, 32)

    }

    /**
     * 开启/关闭密码可见性
     */
    private fun togglePasswordVisibility(isChecked: Boolean) {
        val selectionStart = b.etPrivateSpacePsw.selectionStart

        if (isChecked) {//显示密码
            b.etPrivateSpacePsw.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {//隐藏密码
            b.etPrivateSpacePsw.transformationMethod =
                PasswordTransformationMethod.getInstance() // 隐藏密码显示
        }

        // setTransformationMethod后重新设置光标位置
        b.etPrivateSpacePsw.setSelection(selectionStart)
    }

    /**
     * 隐藏到隐藏空间
     */
    private fun moveItemsToSpace(spaceModel: StoreSpaceModel?) {
        // A null space model does nothing, so no resource is moved.
        spaceModel?.also {
            if (hideBatchList.isNotEmpty()) {
                for (item in hideBatchList) {
                    moveItemToSpace(it, item)
                }
            } else {
                moveItemToSpace(it, zenreZoFileTable)
            }
        }
    }

    /**
     * The item is changed in memory before the coroutine starts. Any holder of the same object,
     * such as the list just posted on EventBus, sees the new parent and space ids.
     */
    private fun moveItemToSpace(spaceModel: StoreSpaceModel, moveItem: ResourceTable) {
        //资源父id
        moveItem.parentRid = spaceModel.rid

        //资源空间id
        moveItem.spaceId = spaceModel.sid

        // Every item gets its own coroutine and its own transaction, so a batch is not saved as
        // one atomic unit.
        MainThreadScopes.getGlobalScope().launch {
            EnterpriseDb.instance().runInTransaction {
                saveAndUpdateSpace(moveItem, spaceModel)
            }
        }

    }

    /**
     * The row is saved before moveToSpace is called, and both steps share the caller's
     * transaction.
     */
    private fun saveAndUpdateSpace(table: ResourceTable, model: StoreSpaceModel) {
        //保存资源数据到本地
        EnterpriseDb.instance().resourceDao().saveOrInsert(table)

        //更新资源空间id
        WorkZenreZoUtils.getInstance().moveToSpace(table.rid, model.sid ?: "")

    }

    private fun postHideEvent(spaceModel: StoreSpaceModel, operate: Int) {
        val eventModel = ResourceListState()
        // The event carries either the whole batch list or the single selected resource, never
        // both, following the same emptiness check as the move.
        eventModel.position = operate

        if (hideBatchList.isNotEmpty()) {
            eventModel.resources = hideBatchList
        } else {
            eventModel.selectedResource = zenreZoFileTable
        }

        // The event is posted before the local move is started, so receivers may still read the
        // old parent and space ids.
        EventBus.getDefault().post(eventModel)

        moveItemsToSpace(spaceModel)

        // The page is closed and the success toast is shown only after the private-folder check,
        // or its creation path, calls back.
        ensureSpaceExists {

            AppManager.instance().finishActivity(this@PrivateSpaceLoginActivity)

            ToastUtils.success(R.string.hidden_success_tip)

        }
    }

}
