/*
 * Shows the user's share card: initView fills in the avatar, nickname and enterprise name. getData
 * then asks ExternalViewModel for a code for the passed groupId and, on each qrCode emission,
 * renders a QR image of a fixed link with that code appended. saveQrPicUrl supplies the path under
 * which the card image is saved.
 */
package com.pelnono.work.external.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProviders
import app.logging.Logger
import com.pelnono.base.App
import com.pelnono.base.StoragePaths
import com.pelnono.common.BaseShareQrActivity
import com.pelnono.work.R
import com.pelnono.work.external.viewmodel.ExternalViewModel
import com.pelnono.work.utils.BusinessUtil

/**
 * description：个人分享名片活动界面
 */
class ExternalAddShareQrActivity : BaseShareQrActivity() {
    override fun getCustomLayoutId(): Int =0


    /**
     * Assigned in getData, so any use before getData throws an uninitialized-property error.
     */
    private lateinit var viewModel: ExternalViewModel

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.qrCode_cards)
        setAvatar(App.getInstance().getUserInfo.avatar?:"")
        setNickName(App.getInstance().getUserInfo.nickName)
        setHgID(
            BusinessUtil.getInstance().enterpriseTable?.enterprise?.name
        )
    }

    override fun customStyleView(customRl: RelativeLayout) {
        Logger.logWtf("customStyleView")
    }

    override fun getData() {
        val factory = ViewModelProviders.of(this)
        viewModel = factory.get(ExternalViewModel::class.java)
        // A missing groupId extra requests a code for 0.
        viewModel.generateCode(intent.getLongExtra("groupId",0))
        viewModel.qrCode.observe(this) { hgId: String? ->
            onHgIdReceived(
                hgId
            )
        }
    }

    /**
     * No QR image is shown while the enterprise table is null, even if a code has arrived.
     */
    private fun onHgIdReceived(hgId: String?) {
        if (BusinessUtil.getInstance().enterpriseTable != null) {
            showQrImage("https://app.sharecard.example?type=03_" + hgId)
        }
    }

    /**
     * Using the server time in the file name gives each save its own file, for example "HomeWork_"
     * followed by the time and ".jpg" under the Camera folder of the app directory.
     */
    override fun saveQrPicUrl(): String {
        return StoragePaths.getAppDir() + "Camera/HomeWork_" + App.getInstance().serverTime + ".jpg"
    }

    companion object {

        fun startActivity(context: Context, groupId:Long) {
            val intent = Intent(context, ExternalAddShareQrActivity::class.java)
            intent.putExtra("groupId",groupId)
            context.startActivity(intent)
        }
    }
}
