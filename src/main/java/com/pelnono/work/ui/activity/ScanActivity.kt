/*
 * Sends each QR scan result down one of two paths. Results that start with the enterprise-invite
 * prefix have their invite code taken out and passed to the view model's lookup; all other results
 * go to the shared scan handler. The observers registered in getData receive the lookup outcome.
 * Success opens the enterprise card screen and closes this one, and an error closes this screen
 * and shows a toast.
 */
package com.pelnono.work.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import dagger.hilt.android.AndroidEntryPoint
import app.logging.Logger
import com.pelnono.base.common.AppManager
import com.pelnono.base.utils.ToastUtils
import com.pelnono.imbase.utils.ScanQrCodeUtils
import com.pelnono.work.model.entity.JoinBusinessModel
import com.pelnono.work.model.entity.RegisterEnterpriseModel
import com.pelnono.work.utils.BusinessUtil
import com.pelnono.work.viewmodel.EnterpriseLoginViewModel

@AndroidEntryPoint
open class ScanActivity : Hilt_ScanActivity() {
    /**
     * Hilt supplies this through viewModels(); both observers and the invite lookup use this one
     * instance.
     */
    val viewModel: EnterpriseLoginViewModel by viewModels()

    lateinit var registerEnterpriseModel: RegisterEnterpriseModel

    override fun getData() {
        super.getData()
        // Each value emitted here comes from queryEnterpriseByCode, which
        // setEnterpriseInviteCodeFn calls.
        viewModel.joinBusiness.observe(this, Observer {
            enterpriseBasicInfoByCode(it)
        })
        viewModel.joinByCodeError.observe(this, Observer {
            AppManager.instance().finishActivity(this)
            ToastUtils.error(it)
        })
    }

    /**
     * 通过邀请码获取企业基本信息
     */
    open fun enterpriseBasicInfoByCode(
        model: JoinBusinessModel
    ) {
        // Opens the card for the returned enterprise, then finishes this scanner so that Back does
        // not come back to it.
        EnterpriseCardActivity.startActivity(this, model)
        AppManager.instance().finishActivity(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only request code 80 with RESULT_OK finishes and goes back; a cancelled result or
            // any other code is ignored.
            80 -> {
                if (resultCode == Activity.RESULT_OK) {
                    BusinessUtil.instance.finishAndGoBack(this)
                }
            }
            else -> {
            }
        }
    }

    override fun scanResultHandle(result: String) {
        Logger.logError("pwb", result)
        //直接在app端扫码的结果处理
        if (result.startsWith("https://app.example?type=04_")) {
            setEnterpriseInviteCodeFn(result)
        } else {
            ScanQrCodeUtils.instance.handleScanResult(this, result)
        }
    }

    /**
     * 从扫码结果中取出邀请码并查询企业信息
     */
    fun setEnterpriseInviteCodeFn(result: String) {
        val uri = Uri.parse(result)
        val type = uri.getQueryParameter("type")
        // Drops the first three characters of the type value, for example "04_ABC123" gives the
        // code "ABC123".
        val code = type!!.substring(3)
        registerEnterpriseModel.code = code
        viewModel.queryEnterpriseByCode(code)

    }

    companion object {
        fun startActivity(
            context: Activity,
            from: Int
        ) {
            val intent = Intent(context, ScanActivity::class.java)
            // The caller's request code is passed through as the request code for this screen.
            context.startActivityForResult(intent, from)
        }
    }

}
