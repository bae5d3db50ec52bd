/*
 * Opens a shared item by its signature. It builds request parameters from the logged-in user and
 * the drive config, then asks the service for the share detail. The returned shareInfo code
 * decides the next step: the detail screen, the verification-code screen or an error toast.
 * loadingState becomes true on any successful response, including error codes, and false only when
 * the request itself fails.
 */
package com.pelnono.work.zenrezo.viewmodel

import android.app.Activity
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.drive.api.ZenrezoServiceImpl as WorkGouDriveApi
import com.pelnono.base.App
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.work.R
import com.pelnono.work.zenrezo.ui.ShareDetailActivity
import com.pelnono.work.zenrezo.ui.ShareVerifyCodeActivity
import app.config.DriveConfig
import logging.logWarn
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class ShareAccessViewModel : BaseViewModel() {

    val loadingState = MutableLiveData<Boolean>()

    /**
     * A null or empty code is left out, so the same call serves a first access and a retry with an
     * entered code.
     */
    fun accessShare(activity: Activity, signature: String, code: String?) {
        val params = HashMap<String, String>()
        // A missing avatar is sent as an empty string, because the map holds only non-null values.
        params["icon"] = App.getInstance().getUserInfo.avatar ?: ""
        params["Authorization"] = App.getInstance().getUserInfo.key
        params["host"] = DriveConfig.fileServerHost
        params["port"] = DriveConfig.servicePort
        try {
            // If encoding throws, the name key is simply left out and the request still goes
            // ahead.
            params["name"] =
                URLEncoder.encode(App.getInstance().getUserInfo.nickName, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        if (!TextUtils.isEmpty(code)) {
            params["code"] = code!!
        }

        add(WorkGouDriveApi.getShareDetail(
            params,
            signature
        ).io_main().subscribeBy(
            { model ->
                loadingState.value = true
                // For a null model, only loadingState changes.
                model?.let {
                    // 0 and 1 open the share, 4 asks for the verification code, the rest are errors
                    when (it.shareInfo) {
                        0, 1 -> {
                            logWarn("sgl", "跳转到分享详情页")
                            ShareDetailActivity.startActivity(activity, it)
                            activity.finish()
                        }
                        4 -> {
                            logWarn("sgl", "跳转到输入密码页")
                            ShareVerifyCodeActivity.startActivity(activity, signature)
                            activity.finish()
                        }
                        else -> ToastUtils.error(getShareErrorRes(it.shareInfo))
                    }
                }
            },
            {
                loadingState.value = false
                ToastUtils.error(it)
            },
            true
        ))
    }

    /**
     * Maps a shareInfo code to a message resource; for example, 3 gives share_password_error_tip.
     * Any other code returns 0, which is passed on to ToastUtils.error unchanged.
     */
    private fun getShareErrorRes(resultCode: Int): Int {
        return when (resultCode) {
            5 -> R.string.share_no_allow_tip
            3 -> R.string.share_password_error_tip
            2 -> R.string.share_time_over_tip
            else -> 0
        }
    }

}
