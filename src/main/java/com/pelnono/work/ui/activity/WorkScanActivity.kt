/*
 * Routes a scanned QR string by its prefix. Share-access links go to ShareAccessViewModel.
 * Personal-card codes look up the user and ask ExternalViewModel to add them as an external
 * contact. Enterprise codes go to ScanActivity's own handling, and anything else goes to
 * ScanQrCodeUtils. getData subscribes to both view models: the join status ends the screen after
 * an optional error toast, and any share loading state navigates back. scanResult is stored first
 * so that enterpriseBasicInfoByCode, reached later, can reuse the raw text.
 */
package com.pelnono.work.ui.activity

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import app.config.DriveConfig
import app.logging.Logger
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.toJson
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.utils.ToastUtils
import com.pelnono.imbase.utils.ScanQrCodeUtils
import com.pelnono.work.R
import com.pelnono.work.external.model.ExternalQRInfo
import com.pelnono.work.external.viewmodel.ExternalViewModel
import com.pelnono.work.zenrezo.viewmodel.ShareAccessViewModel
import com.pelnono.work.model.entity.JoinBusinessModel

/**
 * 扫一扫
 */
class WorkScanActivity : ScanActivity() {
    // 扫描结果信息
    lateinit var scanResult: String

    val externalViewModel by viewModels<ExternalViewModel>()

    private val shareAccessViewModel by lazy {
        ViewModelProvider(this).get(ShareAccessViewModel::class.java)
    }

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, WorkScanActivity::class.java))
        }

        private fun logExternalQrInfo(info: ExternalQRInfo) {
            Logger.logWtf(info.toJson())
        }

        private fun onJoinStatusChanged(activity: WorkScanActivity, integer: Int?) {
            when (integer) {
                //物业未认证
                1 -> {
                    ToastUtils.error(
                        activity.getString(
                            R.string.addexternalcontactstatus_uncertified
                        )
                    )
                }
                //暂无添加外部联系人权限
                2 -> {
                    ToastUtils.error(
                        activity.getString(
                            R.string.addexternalcontactstatus_nopermission
                        )
                    )
                }
            }
            // This runs for every status, including null or values other than 1 and 2, so the
            // scanner always closes once a status arrives.
            AppManager.instance().finishActivity(activity)
        }
    }

    private fun joinWithSignature(signature: String) {
        shareAccessViewModel.accessShare(this, signature, null)
    }

    override fun enterpriseBasicInfoByCode(joinBusinessModel: JoinBusinessModel) {
        // If the scanned enterprise is the user's current one, it shows a hint and closes instead
        // of joining again.
        if (joinBusinessModel.id == App.instance.getUserInfo.enterpriseId) {
            ToastUtils.success(R.string.yh_add_personnel_hint)
            AppManager.instance().finishActivity(this)
            return
        }
        // This relies on scanResultHandle having set the lateinit scanResult first. Removing the
        // enterprise-code prefix leaves the code that joinEnterpriseByCode receives.
        ScanQrCodeUtils.getInstance()
            .joinEnterpriseByCode(scanResult.replace("https://app.example?type=04_", ""), this)
    }

    override fun getData() {
        super.getData()
        externalViewModel.qrInfo.observe(this) { info ->
            logExternalQrInfo(info)
        }
        externalViewModel.status.observe(this) { status ->
            onJoinStatusChanged(this, status)
        }

        shareAccessViewModel.loadingState.observe(this) {
            // Any emission, whatever its value, leaves the screen through ScanActivity's back
            // handling.
            super.onBackPressed()
        }
    }

    override fun scanResultHandle(result: String) {
        scanResult = result
        //分享访问码
        if (result.startsWith(DriveConfig.shareUrl)) {
            val accessSignature =
                result.replace(DriveConfig.shareUrl, "")

            joinWithSignature(accessSignature)
            Logger.logWarn("sgl","signature====$accessSignature")
            return
        }
        //个人名片
        if (result.startsWith("https://app.example?type=01_")) {
            val userid = result.replace("https://app.example?type=01_", "")
            ScanQrCodeUtils
                .getInstance()
                .getUserInfoById(userid) { userInfo: GetUserInfo ->
                    userInfo.nickName?.let {
                        externalViewModel.addExternal(it, userInfo.id)
                    }
                }
            return
        }
        //企业码，交由父类处理
        if (result.startsWith("https://app.example?type=04_")) {
            super.scanResultHandle(result)
            return
        }
        // This is the fallback for content matching none of the prefixes above.
        return ScanQrCodeUtils.getInstance().handleScanResult(this, result)

    }
}
