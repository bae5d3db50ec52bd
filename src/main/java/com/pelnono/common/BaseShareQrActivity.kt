package com.pelnono.common

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import com.mylhyl.zxing.scanner.utils.CodeUtils
import com.pelnono.base.R
import com.pelnono.base.databinding.AcitvityBaseShareQrBinding
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.saveToAlbum
import com.pelnono.base.extensions.setViews
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.ImageUtils
import com.pelnono.base.utils.Permission
import com.pelnono.base.utils.ToastUtils
import java.io.File

/**
 * A share card: the user's avatar and name, a line under them (setHgID), the subclass's own view
 * (customStyleView, in the layout getCustomLayoutId names) and a QR code; the save button stores a
 * picture of the card at saveQrPicUrl and adds it to the album.
 */
abstract class BaseShareQrActivity : BaseBindActivity<AcitvityBaseShareQrBinding>() {

    override fun getLayoutId(): Int = R.layout.acitvity_base_share_qr

    /** The layout customStyleView inflates into its container; 0 for none. */
    abstract fun getCustomLayoutId(): Int

    abstract fun customStyleView(customRl: RelativeLayout)

    /** Where the saved picture of the card goes. */
    abstract fun saveQrPicUrl(): String

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        customStyleView(b.rlShareQrCustom)
        object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                checkPermission({ saveQrPic() }, Permission.STORAGE)
            }
        }.setViews(b.tvShareQrSave)
    }

    fun setAvatar(avatar: String) {
        b.ivShareQrUserAvatar.loadAvatar(avatar)
    }

    fun setNickName(nickName: String?) {
        b.tvShareQrUserName.text = nickName
    }

    fun setHgID(hgId: String?) {
        b.tvHgID.visibility = View.VISIBLE
        b.tvHgID.text = hgId
    }

    /** Draws text as the card's QR code; null or empty text leaves it blank. */
    fun showQrImage(text: String?) {
        val bitmap = if (text.isNullOrEmpty()) null else CodeUtils.createImage(text, 400, 400, null, 0)
        b.ivShareQr.setImageBitmap(bitmap)
    }

    private fun saveQrPic() {
        val path = saveQrPicUrl()
        File(path).parentFile?.mkdirs()
        val saved = ImageUtils.save(ImageUtils.view2Bitmap(b.llShareQrContainer), path, Bitmap.CompressFormat.JPEG)
        if (saved) {
            saveToAlbum(path, File(path).name)
            ToastUtils.success(getString(R.string.save_success))
        } else {
            ToastUtils.error(getString(R.string.qrCode_save_fail))
        }
    }
}
