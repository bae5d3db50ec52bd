/*
 * Shows a personal QR card with the QR bitmap, avatar, id, nickname and share text, and saves a
 * snapshot of its container as a JPEG. saveQrCode runs only after the storage permission check;
 * setContainer draws the container to a bitmap, writes it under the DCIM Camera directory and adds
 * it to the album. The file name and path are kept in fields, so each save overwrites the previous
 * values.
 */
package com.pelnono.user.ui

import android.graphics.Bitmap
import android.util.Log
import com.pelnono.base.App
import com.pelnono.base.databinding.ActivityPersonalQrCodeNewBinding
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.getExternalDcimPath
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.saveToAlbum
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.ImageUtils
import com.pelnono.base.utils.Permission
import com.pelnono.base.utils.ToastUtils
import com.pelnono.user.R

open class BaseQrCodeActivity : BaseBindActivity<ActivityPersonalQrCodeNewBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_personal_qr_code_new
    }

    fun setQrcode(bitmap: Bitmap?){
        // The background is cleared so that only the given bitmap shows.
        b.ivQrcode.background = null
        b.ivQrcode.setImageBitmap(bitmap)
    }


    fun setAvatar(avatar: String?,groupId:Long?=null){
        // A null groupId selects the plain avatar loader; otherwise the loader that also takes the
        // activity and the group id is used.
        if(groupId ==null){
            b.civAvatar.loadAvatar(avatar)
        }else{
            b.civAvatar.loadAvatar(this,avatar,groupId)
        }
    }

    fun setHgId(hgId: String){
        b.tvHgId.text = "互勾号：$hgId"
    }

    fun setNickName(nickName: String?){
        b.tvNickName.text = nickName
    }

    open fun setShareText(text: String){
        b.tvShareText.text = text
    }

    fun saveLlContainer(): Boolean {
        return setContainer()
    }

    /**
     * After a successful save, isToast true shows a success toast and false calls
     * toChooseFriendsActivity; a failed save shows nothing.
     */
    fun saveQrCode(isToast: Boolean) {
        checkPermission({
            saveLlContainer().apply {
                if (this) {
                    if (isToast) {
                        ToastUtils.success(getString(if (this) R.string.save_success else R.string.qrCode_save_fail))
                    } else {
                        toChooseFriendsActivity()
                    }
                }
            }
        }, Permission.STORAGE)
    }

    /**
     * Holds the full path of the last snapshot, so subclasses can reuse the saved file.
     */
    protected var fileUrl: String = ""
    private var fileName: String = ""

    /**
     * 截图
     */
    private fun setContainer(): Boolean {
        // The share text is swapped before the snapshot so the saved image contains it, then set
        // to the scan tip afterwards whether the save worked or not.
        setShareText(getString(R.string.share_text))
        val mFileBitmap = ImageUtils.view2Bitmap(b.llContainer)
        // saveQrPicUrl also sets fileName, which saveToAlbum reads below, so it must run first.
        fileUrl = saveQrPicUrl()
        val result = ImageUtils.save(mFileBitmap, fileUrl, Bitmap.CompressFormat.JPEG)
        if (result) {
            // The image is added to the album only when the JPEG write succeeded.
            saveToAlbum(fileUrl, fileName)
        }
        setShareText(getString(R.string.use_hg_scan_tip))
        return result
    }

    protected open fun savePicTip(tip: String) {
        ToastUtils.success(tip)
    }

    open fun toChooseFriendsActivity() {
        Log.d("tag", "toChooseFriendsActivity")
    }

    /**
     * 保存路径
     */
    protected val saveDirectory: String
        get() = "${getExternalDcimPath()}Camera/"

   private fun saveQrPicUrl(): String {
        fileName = saveQrPicFileName()
        return saveDirectory + fileName
    }

    private fun saveQrPicFileName(): String {
        // For example, a server time of 12345 gives HugouQrcode_12345.jpg; two saves at the same
        // server time get the same name.
        return "HugouQrcode_" + App.instance.serverTime + ".jpg"
    }
}
