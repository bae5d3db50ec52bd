/*
 * Shows the current enterprise's name, logo and a QR code for the department id passed in the
 * launching intent. getIntentData reads that id, and initValue takes the enterprise from
 * BusinessUtil or falls back to an empty EnterpriseTable. getData fills the header, asks
 * EnterpriseInfoViewModel for a refreshed code and draws each codeResult as a 400 by 400 bitmap.
 * toShare opens a share popup with its save and extra share actions. The companion object defines
 * the extra key and starts the screen.
 */
package com.pelnono.work.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.mylhyl.zxing.scanner.utils.CodeUtils
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.utils.Permission
import com.pelnono.imbase.widget.ShareImPop
import com.pelnono.user.ui.BaseQrCodeActivity
import com.pelnono.work.R
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.model.entity.GetCodeEntity
import com.pelnono.work.model.param.GetCodeParam
import com.pelnono.work.utils.BusinessUtil
import com.pelnono.work.viewmodel.EnterpriseInfoViewModel
import com.pelnono.user.utils.BindAuthUtils
import dagger.hilt.android.AndroidEntryPoint
import app.logging.Logger

@AndroidEntryPoint
class EnterpriseQrCodeActivity : Hilt_EnterpriseQrCodeActivity() {


    private val viewModelDelegate: EnterpriseInfoViewModel by viewModels()

    private fun getInfoViewModel(): EnterpriseInfoViewModel {
        return viewModelDelegate
    }

    /**
     * Set in initValue and read in getData, so initValue has to run first.
     */
    lateinit var enterpriseTable: EnterpriseTable
    /**
     * Stays 0 when the extra is missing, and that 0 is then sent as the departmentId of the code
     * request.
     */
    private var departmentId = 0L


    override fun getIntentData() {
        super.getIntentData()
        departmentId = intent.getLongExtra(DEPARTMENT_ID, 0)
    }

    override fun initValue() {
        super.initValue()
        enterpriseTable = BusinessUtil.getInstance().enterpriseTable ?: EnterpriseTable()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setHeadTitle(R.string.qrCode_cards)
        setSubTitle(getString(R.string.back_title_format, preTitle))
    }

    override fun getData() {
        setNickName(enterpriseTable.enterprise.name)
        setAvatar(enterpriseTable.enterprise.logo)
        requestQrCode()

        // The observer is registered after the request has been made. LiveData still delivers the
        // latest value once the activity is active, so a result that arrives early is not lost.
        getInfoViewModel().codeResult.observe(this) { it ->
            showQrCode(it)
        }
    }

    private fun showQrCode(data: GetCodeEntity?) {
        // A null result sets no image.
        data ?: return
        try {
            // The server's code is appended to a fixed link prefix, and that full text is what the
            // image encodes.
            val code = "https://app.example?type=04_" + data.code
            val qrCodeBit =
                CodeUtils.createImage(code, 400, 400, null, 0)
            setQrcode(qrCodeBit)
        } catch (e: Exception) {
            Logger.logWtf(e.message)
        }
    }


    /**
     * 分享
     */
    fun toShare() {

        val shareImPop = ShareImPop(this, object : CommonCallBack {
            override fun callBack() {
                saveQrCode(false)
            }
        })
        // The extra share action first needs storage permission, and only then calls bindAuth with
        // request code 102.
        shareImPop.shareHgFn = {
            checkPermission({
                BindAuthUtils.getInstance().bindAuth(this, 102)
            }, Permission.STORAGE)
        }
        // The popup is anchored on the top activity's decor view, and the non-null assertion
        // throws if there is no top activity.
        shareImPop.showAtBottom(AppManager.instance().topActivity!!.window.decorView)
    }


    /**
     * 更新二维码
     */
    private fun requestQrCode() {
        val param = GetCodeParam()
        param.refresh = true
        param.departmentId = departmentId

        getInfoViewModel().loadCode(param)

    }


    companion object {
        const val DEPARTMENT_ID = "departmentId"
        /**
         * Puts departmentId under DEPARTMENT_ID, which getIntentData reads back with a default of
         * 0.
         */
        fun startActivity(context: Context, departmentId: Long) {
            val intent = Intent(context, EnterpriseQrCodeActivity::class.java)
            intent.putExtra(DEPARTMENT_ID, departmentId)
            context.startActivity(intent)
        }
    }
}
