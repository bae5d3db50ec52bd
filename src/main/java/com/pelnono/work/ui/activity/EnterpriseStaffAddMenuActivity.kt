/*
 * Shows the menu for inviting contacts from outside the organization into a department. Each row
 * opens a different flow, and every row except the bind-auth one passes on the departmentId read
 * from the launching intent. All rows are wired through one SingleClickListener that dispatches on
 * view id. The preselected contact list in the intent is read only to log its ids.
 */
package com.pelnono.work.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.pelnono.audit.viewmodel.MediaFileDownloadViewModel
import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.toJson
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.Permission
import com.pelnono.hugou.ndk.ModelManager
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.utils.BindAuthUtils
import com.pelnono.work.R
import com.pelnono.work.databinding.ActivityAddStaffMenuBinding
import logging.logWtf

/**
 * 公司组织架构-邀请员工-邀请企业外联系人菜单
 */
class EnterpriseStaffAddMenuActivity : BaseBindActivity<ActivityAddStaffMenuBinding>() {
    companion object {
         /**
          * Both launchers start for a result, with the caller's from value as the request code.
          * This overload omits the preselected list.
          */
         fun startActivity(context: Activity, departmentId : Long, from:Int) {
            val intent = Intent(context, EnterpriseStaffAddMenuActivity::class.java)
            intent.putExtra("departmentId", departmentId)
            context.startActivityForResult(intent,from)
        }
         fun startActivity(context: Activity, departmentId : Long, list: ArrayList<ContactEntity>, from:Int) {
            val intent = Intent(context, EnterpriseStaffAddMenuActivity::class.java)
            intent.putExtra("departmentId", departmentId)
            intent.putExtra("extra_data_list", list)
            context.startActivityForResult(intent,from)
        }
    }
    /**
     * Stays 0 until getIntentData reads the extra, and 0 is also the fallback when the extra is
     * missing.
     */
    private var departmentId : Long = 0L
    val mediaFileDownLoadViewModel: MediaFileDownloadViewModel by viewModels()
    override fun initView(savedInstanceState: Bundle?){
        super.initView(savedInstanceState)
        // The scan row is hidden here, although it still gets a click listener below.
        b.externalAddByscanLlyt.gone()
        setHeadTitle(R.string.invite_contacts_outside_the_organization)
    }
    override fun getIntentData() {
        super.getIntentData()
        departmentId = intent.getLongExtra("departmentId",0L)
    }
    override fun getData(){
        val checkList = ArrayList<Long>()
        val serializable = intent.getSerializableExtra("extra_data_list")
        // Extras that are not a list, and items that are not ContactEntity, are ignored, so only
        // the ids of real contacts are collected.
        if (serializable!=null&&serializable is ArrayList<*>){
            for (item in serializable){
                if (item is ContactEntity) {
                    checkList .add(item.id)
                }
            }
        }
        if (checkList.isNotEmpty()){
            // Preselected ids are logged as JSON. Nothing is logged for an empty
            // list.
            logWtf(checkList.toJson())
        }
    }
    override fun bindEventListener() {
        val singleClickListener = object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                when(v.id){
                    R.id.external_add_byscan_llyt ->
                        checkPermission(this@EnterpriseStaffAddMenuActivity, {
                            mediaFileDownLoadViewModel.downloadModule(this@EnterpriseStaffAddMenuActivity, App.getInstance().getString(R.string.qr_modeule), arrayListOf(
                                ModelManager.qr_module)
                            ) {
                                WorkScanActivity.startActivity(this@EnterpriseStaffAddMenuActivity)
                            }
                       }, Permission.CAMERAS_INDENTIFI)
                    R.id.external_add_byname_llyt -> {
                        SearchNetWorkContactsActivity.startActivity(this@EnterpriseStaffAddMenuActivity,departmentId)
                    }
                    R.id.external_my_qrcode_llyt -> {
                        EnterpriseQrCodeActivity.startActivity(this@EnterpriseStaffAddMenuActivity,departmentId)
                    }
                    R.id.external_add_byhugou_llyt -> {
                        // Unlike the other rows, this one passes no departmentId and uses a fixed
                        // request code of 102.
                        BindAuthUtils.getInstance().startBindAuth(this@EnterpriseStaffAddMenuActivity, 102)
                    }
                    R.id.external_add_byphone_llyt -> {
                        SearchAddressBookActivity.startActivity(this@EnterpriseStaffAddMenuActivity,departmentId)
                    }
                    else ->{
                        // Any other view id is only logged.
                        logWtf(v.id.toString())
                    }
                }
            }
        }
        // Registers the listener on the five menu rows. A row left out here would never react to
        // taps.
        singleClickListener.setViews(
            b.externalAddBynameLlyt,
            b.externalMyQrcodeLlyt,
            b.externalAddByscanLlyt,
            b.externalAddByhugouLlyt,
            b.externalAddByphoneLlyt
        )
    }
    override fun getLayoutId() = R.layout.activity_add_staff_menu
}
