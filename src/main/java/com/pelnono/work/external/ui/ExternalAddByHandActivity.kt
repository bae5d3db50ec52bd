/*
 * Collects a new external contact by hand and saves it. The name, mobile, group and avatar are
 * gathered into param through child edit screens, a group picker and the avatar upload. The bottom
 * button then sends param to ExternalViewModel. When the view model's customerInfo emits, the
 * returned record is inserted into the local external table, and the screen returns RESULT_OK and
 * finishes. getData must run before the button is pressed, because that is where viewModel is set.
 */
package com.pelnono.work.external.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.pelnono.base.StoragePaths
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.utils.ToastUtils
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.user.ui.BaseUploadAvatarActivity
import com.pelnono.work.R
import com.pelnono.work.databinding.ActivityExternalAddByhandBinding
import com.pelnono.work.db.EnterpriseDb
import com.pelnono.work.external.db.table.EnterpriseCustomerInfo
import com.pelnono.work.external.model.parm.AddExternalByHandParam
import com.pelnono.work.external.viewmodel.ExternalViewModel
import app.model.entity.EnterpriseGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 外部通讯录 手动添加
 */
class ExternalAddByHandActivity :
    BaseUploadAvatarActivity<ActivityExternalAddByhandBinding>() {
    /**
     * Assigned in getData; the done button reads it, so a press before that would throw.
     */
    private lateinit var viewModel: ExternalViewModel

    /**
     * Form state filled by onActivityResult, onUploadSuccess and getIntentData, then sent as-is by
     * the done button.
     */
    var param: AddExternalByHandParam = AddExternalByHandParam()

    companion object {
        const val REQUEST_CODE = 11003

        // Started for a result with REQUEST_CODE so the caller receives RESULT_OK once the contact
        // is stored; groupId defaults to 0.
        fun startActivity(context: Activity, groupId: Long = 0L) {
            val intent = Intent(context, ExternalAddByHandActivity::class.java)
            intent.putExtra("groupId", groupId)
            context.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        // A missing extra yields 0, the same as startActivity's default.
        param.groupId = intent.getLongExtra("groupId", 0)
    }

    override fun getLayoutId() = R.layout.activity_external_add_byhand

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.external_add_byhand)

        // Looks up the group on the IO dispatcher; if no row matches the id (for example 0),
        // cellRemark keeps its layout text.
        lifecycleScope.launch(Dispatchers.IO) {
            val group =
                EnterpriseDb.instance().externalGroupDao().findById(param.groupId)
            if (group != null) {
                withContext(Dispatchers.Main) {
                    binding.cellRemark.setStyleText(group.name)
                }
            }
        }
    }

    override fun bindEventListener() {
        binding.cellName.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                showUploadAvatarTypeMenu()
            }
        })

        binding.cellPhone.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val filter = EditTextFilter()
                filter.title = getString(R.string.name)
                filter.hint = getString(R.string.input_name)
                filter.inputText = param.name
                // Accepts 1 to 50 characters other than line breaks; maxLength also caps typing at
                // 50.
                filter.inputFilter = "^.{1,50}$"
                filter.maxLength = 50
                filter.canEmpty = false
                filter.inputFilterTip = getString(R.string.nickname_input_tip)
                // Request code 83 routes the returned text into param.name in onActivityResult.
                CommonEditTextActivity.startActivity(
                    this@ExternalAddByHandActivity,
                    filter,
                    83
                )
            }
        })

        binding.cellEmail.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val filter = EditTextFilter()
                filter.title = getString(R.string.phone_number)
                filter.hint = getString(R.string.register_et_phone_hint)
                filter.inputText = param.mobile
                // Only 11 digits starting with one of the listed prefixes pass.
                filter.inputFilter =
                    "^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(16[6])|(17[0,1,3,5-8])|(18[0-9])|(19[1,8,9]))\\d{8}$"
                filter.maxLength = 11
                filter.canEmpty = false
                // Request code 84 routes the returned text into param.mobile.
                CommonEditTextActivity.startActivity(
                    this@ExternalAddByHandActivity, filter,
                    84
                )
            }
        })

        binding.cellRemark.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                ChooseExternalGroupActivity.startActivityForResult(this@ExternalAddByHandActivity)
            }
        })
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.done, true)
        bottomToolBar?.setBtnActionListener {
            // Only the name is checked here; mobile, avatar and group may still be empty when
            // sent.
            if (TextUtils.isEmpty(param.name)) {
                ToastUtils.error(R.string.input_name)
            } else {
                viewModel.addExternalByHand(param)
            }
        }
    }

    override fun getData() {
        viewModel = ViewModelProviders.of(this)[ExternalViewModel::class.java]

        // Every emission triggers one insert and finishes the screen.
        viewModel.customerInfo.observe(this, { customerInfo ->
            insertAndFinish(customerInfo)
        })
    }

    private fun insertAndFinish(customerInfo: EnterpriseCustomerInfo) {
        // The insert runs on the IO dispatcher, and the result and finish follow on the main
        // thread, so the caller gets RESULT_OK only after the row is written.
        lifecycleScope.launch(Dispatchers.IO) {
            val extenalInfo =
                EnterpriseDb.instance().externalDao()
            extenalInfo.insert(customerInfo)

            withContext(Dispatchers.Main) {
                setResult(Activity.RESULT_OK)
                AppManager.instance().finishActivity(this@ExternalAddByHandActivity)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled child screens leave param and the cells unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                83 -> {
                    // A null data intent gives null, which then replaces param.name.
                    val value = data?.getStringExtra("extra_content")
                    param.name = value
                    binding.cellPhone.setStyleText(value)
                }
                84 -> {
                    val value = data?.getStringExtra("extra_content")
                    param.mobile = value
                    binding.cellEmail.setStyleText(value)
                }
                11216 -> {
                    // Only the first item is used; an absent or empty list leaves groupId and the
                    // remark cell unchanged.
                    val list = data?.getSerializableExtra("extra_data_list") as ArrayList<*>?
                    if (list?.isNotEmpty() == true) {
                        val enterpriseGroup = list[0] as EnterpriseGroup
                        param.groupId = enterpriseGroup.id
                        binding.cellRemark.setStyleText(enterpriseGroup.name)
                    }
                }
            }
        }
    }

    override fun chooseFileSuccess(filePath: String) {
    }

    override fun onUploadSuccess(uploadId: String?) {
        // Joins StoragePaths.uploadPrefix with the returned id and shows the result in cellName's
        // logo view.
        param.avatar = StoragePaths.uploadPrefix + uploadId
        binding.cellName.mIvStyleLogo?.loadAvatar(param.avatar)
    }

    override fun showBottomToolBar() = true
}
