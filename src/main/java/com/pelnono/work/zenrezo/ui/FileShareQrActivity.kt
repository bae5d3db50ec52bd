/*
 * Shows a QR code for one shared file or folder, with a card giving its icon, name, expiry and
 * extraction code, and a header with the current user and enterprise. startActivity puts the share
 * model and the QR text into the intent, and getIntentData reads them back into shareModel and
 * shareUrl. shareModel is lateinit, so getIntentData must run before customStyleView or initView
 * read it. BaseShareQrActivity draws the QR from shareUrl and saves the picture to the path
 * saveQrPicUrl returns.
 */
package com.pelnono.work.zenrezo.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.pelnono.base.App
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.load
import com.pelnono.base.extensions.visible
import com.pelnono.base.StoragePaths
import com.pelnono.common.BaseShareQrActivity
import com.pelnono.work.R
import com.pelnono.work.databinding.LayoutCustomHomeWorkShareQrBinding
import com.pelnono.work.zenrezo.model.entity.ZenreZoShareModel
import com.pelnono.work.zenrezo.utils.WorkZenreZoUtils
import com.pelnono.work.utils.BusinessUtil
import java.text.SimpleDateFormat

class FileShareQrActivity : BaseShareQrActivity() {

    private lateinit var shareModel: ZenreZoShareModel
    private var shareUrl: String? = null

    override fun customStyleView(customRl: RelativeLayout) {
        // Inflates the custom layout straight into customRl; the cast holds only while
        // getCustomLayoutId returns the layout that matches LayoutCustomHomeWorkShareQrBinding.
        val customBind =  DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(this), getCustomLayoutId(), customRl, true) as LayoutCustomHomeWorkShareQrBinding

        customBind.let {
            // Folders get the default folder icon; files get the icon getFileIcon picks from the
            // title.
            it.ivShareQrFolderAvatar.load("", if (shareModel.isDir) R.drawable.icon_folder_default else WorkZenreZoUtils.instance.getFileIcon(shareModel.title, "", 0, ""))
            showExpiryText(it.tvShareQrFolderDesc)
            it.tvShareQrFolderName.text = shareModel.title
        }
    }

    private fun showExpiryText(mTvDesc: TextView) {
        // 分享过期状态
        val expireState: Int = WorkZenreZoUtils.instance.getExpireState(shareModel.endtime)
        // State 0 with endtime 0 means the share never expires; any other endtime is shown as a
        // yyyy/MM/dd date; -1 means expired, and any other state gives no text.
        var expiryText: String = when (expireState) {
            0 -> {
                // 分享未过期
                if (shareModel.endtime.toInt() == 0) getString(R.string.time_always_value) else
                    getString(R.string.time_expired_format, SimpleDateFormat("yyyy/MM/dd").getFormatTime(shareModel.endtime))
            }
            -1 -> {
                // 分享已过期
                getString(R.string.share_expired_text)
            }
            else -> {
                ""
            }
        }
        // 是否有提取码
        if (!TextUtils.isEmpty(shareModel.password)) {
            // Adds the code as a second part after a space, using showPsw rather than the raw
            // password.
            expiryText += " ${context.getString(R.string.share_psw_format,shareModel.showPsw)}"
        }
        mTvDesc.text = expiryText
    }

    override fun getCustomLayoutId(): Int {
        return R.layout.layout_custom_home_work_share_qr
    }

    override fun getIntentData() {
        super.getIntentData()
        // These keys must match the ones startActivity writes.
        shareModel = intent.getSerializableExtra("extra_data_model") as ZenreZoShareModel
        shareUrl = intent.getStringExtra("extra_url")
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.qrCode)
        // A null avatar becomes an empty string before load is called.
        b.ivShareQrUserAvatar.load(App.instance.getUserInfo.avatar ?: "")
        b.tvShareQrUserName.text = App.instance.getUserInfo.nickName
        b.tvHgID.visible()
        b.tvHgID.text = BusinessUtil.instance.enterpriseTable?.enterprise?.name
        // Passes the URL read in getIntentData to the base class to draw the QR image.
        showQrImage(shareUrl)
    }

    override fun saveQrPicUrl(): String {
        // The millisecond timestamp gives each saved picture its own file name under Camera.
        return StoragePaths.getBaseDir() + "Camera/share_" + System.currentTimeMillis() + ".jpg"
    }

    companion object{

        /**
         * qrText becomes shareUrl; the screen starts as a normal activity, with no result
         * expected.
         */
        fun startActivity(context: Context, qrText: String, shareModel: ZenreZoShareModel) {
            val intent = Intent(context, FileShareQrActivity::class.java)
            intent.putExtra("extra_data_model", shareModel)
            intent.putExtra("extra_url", qrText)
            context.startActivity(intent)
        }
    }
}
