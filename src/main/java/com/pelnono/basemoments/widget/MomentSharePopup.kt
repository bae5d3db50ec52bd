/*
 * Builds a bottom popup that shows a share card for one moment, with a QR code, the first text
 * item, a cover thumbnail and the author's avatar and name, plus buttons that save the card as a
 * JPEG or open another app by package name. Construction runs initView once, and a null model
 * hides the card container so only the buttons remain. Saving and app shares both end in
 * saveImage, which creates one QrCodeSaver per popup on first use and reuses it afterwards. A
 * callback set through setCallBack replaces the save step on app shares, but not on the save
 * button.
 */
package com.pelnono.basemoments.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import app.logging.Logger
import app.platform.PlatformRoleChecker
import com.chinalwb.are.android.inner.Html
import com.mylhyl.zxing.scanner.utils.CodeUtils
import com.pelnono.base.App
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.getExternalDcimPath
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.loadThum
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.utils.DesUtils
import com.pelnono.base.utils.ImageUtils
import com.pelnono.base.utils.Permission
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.webview.WebActivity
import com.pelnono.basemoments.R
import com.pelnono.basemoments.db.table.ContentModel
import com.pelnono.basemoments.db.table.UploadDyTable
import com.pelnono.basemoments.model.base.ContentsBean
import com.pelnono.media.extensions.toLocalPath
import com.pelnono.media.widget.ResizableImageView
import com.pelnono.user.utils.UserCheckUtils

import java.io.File

import textformat.HtmlTextFormatter

/**
 * The popup listens for clicks itself only to handle a tap on the outer box. The model is a
 * nullable copy of the constructor argument.
 */
class MomentSharePopup(context: Context, contentModel: ContentModel?) : PopupWindow(context), View.OnClickListener {
    /**
     * Null means each app share saves the card image before the target app is launched.
     */
    private var callBack: CommonCallBack? = null
    private var model: ContentModel? = contentModel
    /**
     * Kept for the popup's lifetime, so every save after the first writes to the same file path.
     */
    private var qrSaver: QrCodeSaver? = null

    init {
        initView(context)
    }

    /**
     * The layout is inflated without a parent, so its root layout params are not applied, which is
     * why width and height are set here.
     */
    private fun initView(context: Context) {
        val root = LayoutInflater.from(context).inflate(R.layout.layout_share_select_moments, null)
        contentView = root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Taps on the outer box reach onClick, which dismisses the popup.
        root.findViewById<LinearLayout>(R.id.ll_popBox).setOnClickListener(this)
        setupPopupWindow(context)

        val qrContainer = root.findViewById<LinearLayout>(R.id.moment_qrcode_container)
        // The buttons are bound before the model check, so they stay active even when the card is
        // hidden.
        bindShareButtons(context, root, qrContainer)

        if (model == null) {
            qrContainer.visibility = View.GONE
        } else {
            qrContainer.visibility = View.VISIBLE
            // These loaders run only in this branch, which is why they may dereference the model
            // with the non-null assertion.
            generateQrCode(context, root)
            loadContentText(context, root)
            loadCover(root)
            loadUserInfo(context, root)
        }
    }

    private fun setupPopupWindow(context: Context) {
        // Focusable and outside-touchable together let the back key and taps outside the content
        // close the popup.
        isFocusable = true
        isOutsideTouchable = true
        update()
        setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.transparent)))
        elevation = 0f
        animationStyle = R.style.popwindow_anim_style
    }

    private fun bindShareButtons(context: Context, root: View, qrContainer: LinearLayout) {
        root.findViewById<AppCompatTextView>(R.id.share_save).setOnClickListener {
            hideAndSave(root, context, qrContainer)
        }
        root.findViewById<AppCompatTextView>(R.id.moment_share_hugou).setOnClickListener {
            shareToHugou(qrContainer, context)
        }
        root.findViewById<AppCompatTextView>(R.id.moment_share_wx).setOnClickListener {
            shareToWx(qrContainer, context)
        }
        root.findViewById<AppCompatTextView>(R.id.moment_share_qq).setOnClickListener {
            shareToQq(qrContainer, context)
        }
        root.findViewById<AppCompatTextView>(R.id.moment_share_weibo).setOnClickListener {
            shareToWeibo(qrContainer, context)
        }
    }

    private fun generateQrCode(context: Context, root: View) {
        val qrImageView = root.findViewById<ImageView>(R.id.share_code)
        // The app logo is decoded here and passed to the QR encoder as the image drawn into the
        // code.
        val logoBitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.hugou_logo)
        try {
            // The dynamic number and the current user id are joined, then encrypted and appended
            // after the type prefix. For dynamic number D1 and user id 7, the encrypted plaintext
            // is "D1&userId=7".
            val url = StringBuilder()
                .append("https://app.share.example")
                .append("?type=MOMENTSDETAIL_")
                .append(DesUtils.getInstance().encryptForDes("${model!!.dynamicNo}&userId=${App.instance.getUserInfo.id}", "YOUR_DES_KEY"))
                .toString()
            // The code is rendered at 400 by 400 pixels. If encryption or encoding throws, the
            // message is logged and the image view keeps whatever the layout gave it.
            val qrBitmap = CodeUtils.createImage(url, 400, 400, logoBitmap, 0)
            qrImageView.setImageBitmap(qrBitmap)
        } catch (e: Exception) {
            Logger.logWtf(e.message)
        }
    }

    private fun loadContentText(context: Context, root: View) {
        // A null or empty contents list leaves the text view untouched. Otherwise the first entry
        // whose type is 1 supplies the text, and the view is hidden when no entry has that type.
        if (model!!.contents != null && model!!.contents!!.isNotEmpty()) {
            var textContent: ContentsBean? = null
            for (i in model!!.contents!!.indices) {
                if (model!!.contents!![i].type == 1) {
                    textContent = model!!.contents!![i]
                    break
                }
            }
            val shareTx = root.findViewById<TextView>(R.id.share_tx)
            if (textContent == null) {
                shareTx.visibility = View.GONE
            } else {
                shareTx.visibility = View.VISIBLE
                Html.b = context
                // The HTML is parsed to a spanned string, and toString drops its styling, so only
                // plain text reaches HtmlTextFormatter.
                shareTx.text = HtmlTextFormatter.format(Html.fromHtml(textContent.text, android.text.Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH).toString())
            }
        }
    }

    private fun loadCover(root: View) {
        // Only the first cover entry is used. A null entry or a null path becomes an empty string,
        // which then takes the toLocalPath branch. With a null or empty list, loadThum is never
        // called.
        val cover = model?.remark?.getCoverFiles()
        val shareIv = root.findViewById<ResizableImageView>(R.id.share_iv)
        if (cover != null && cover.isNotEmpty()) {
            val firstCover = if (cover[0] != null) cover[0].filePath ?: "" else ""
            // Remote URLs and type 4 items are used as they are, others are mapped to a local path
            val imageUrl = if (firstCover.startsWith("http") || (model?.aType == 4)) {
                firstCover
            } else {
                firstCover.toLocalPath()
            }
            shareIv.loadThum(imageUrl, R.drawable.share_moments_default_bg)
        }
    }

    private fun loadUserInfo(context: Context, root: View) {
        val shareAvatar = root.findViewById<ImageView>(R.id.share_avatar)
        val shareUserName = root.findViewById<TextView>(R.id.share_user_name)
        val shareTxHint = root.findViewById<TextView>(R.id.share_tx_hint)
        // The callback fills the avatar, the name and a hint made of the nickname, a space and the
        // hint string.
        UserCheckUtils.getInstance().loadUserOrDefault(model!!.userId) { data ->
            shareAvatar.loadAvatar(data.avatar)
            shareUserName.text = data.nickName
            shareTxHint.text = "${data.nickName} ${context.getString(R.string.moment_share_hint)}"
        }
    }

    /**
     * The whole popup is made invisible around the save and then shown again.
     */
    private fun hideAndSave(root: View, context: Context, qrContainer: LinearLayout) {
        root.visibility = View.INVISIBLE
        saveImage(context, qrContainer)
        root.visibility = View.VISIBLE
    }

    /**
     * The card is saved or the callback runs first, then the target app's launch intent is
     * started. Any exception from that start shows the app's display name followed by the
     * not-installed text. An unmatched package gives an empty name, so the toast holds only that
     * text.
     */
    private fun shareToApp(container: LinearLayout, context: Context, packageName: String) {
        if (callBack == null) {
            saveImage(context, container)
        } else {
            callBack!!.callBack()
        }
        try {
            val intent = context.packageManager.getLaunchIntentForPackage(packageName)
            context.startActivity(intent)
        } catch (e: Exception) {
            val appName = when (packageName) {
                "com.tencent.mm" -> context.getString(R.string.moment_share_wx)
                "com.tencent.mobileqq" -> context.getString(R.string.moment_share_qq_)
                "com.pelnono.hugou" -> {
                    val sb = StringBuilder(context.getString(R.string.moment_share_hugou_))
                    // For this package only, a web page is also opened in WebActivity, with the
                    // last path segment chosen by the platform role check.
                    WebActivity.start(context, "https://share.example/" + if (PlatformRoleChecker.instance.isHugouWork()) "work" else "chat", true)
                    sb.toString()
                }
                "com.sina.weibo" -> context.getString(R.string.moment_share_weibo)
                else -> ""
            }
            val errorMsg = "$appName${context.getString(R.string.moment_share_uninstall)}"
            ToastUtils.error(errorMsg)
        }
    }

    private fun shareToHugou(container: LinearLayout, context: Context) {
        shareToApp(container, context, "com.pelnono.hugou")
    }

    private fun shareToWx(container: LinearLayout, context: Context) {
        shareToApp(container, context, "com.tencent.mm")
    }

    private fun shareToQq(container: LinearLayout, context: Context) {
        shareToApp(container, context, "com.tencent.mobileqq")
    }

    private fun shareToWeibo(container: LinearLayout, context: Context) {
        shareToApp(container, context, "com.sina.weibo")
    }

    /**
     * The container is the one captured into the bitmap. The save button is set back to visible
     * after the save call returns.
     */
    private fun saveImage(context: Context, container: LinearLayout) {
        // Hide the save button so it is not part of the saved image
        container.findViewById<View>(R.id.share_save).visibility = View.GONE
        if (qrSaver == null) {
            qrSaver = QrCodeSaver(container, context)
        }
        qrSaver!!.save()
        val path = qrSaver!!.getFilePath()
        // This reads the saver's flag at this moment. The permission lambda in save also
        // broadcasts the file when it writes one.
        if (qrSaver!!.isSaved()) {
            val scanIntent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
            scanIntent.data = Uri.fromFile(File(path))
            context.sendBroadcast(scanIntent)
        }
        container.findViewById<View>(R.id.share_save).visibility = View.VISIBLE
    }

    /** What a share to an app does in place of saving the card (the detail records the share). */
    fun setCallBack(callBack: CommonCallBack?) {
        this.callBack = callBack
    }

    /**
     * Shown at the bottom of the anchor's window with no offset, at full width.
     */
    fun showAtBottom(anchor: View) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.ll_popBox) {
            dismiss()
        }
    }

    /**
     * The file name is fixed when the saver is built, from the DCIM path, a Camera folder and the
     * current time in milliseconds. For a time of 12345, it ends in "Camera/qrcode_12345.jpg".
     */
    private inner class QrCodeSaver(private val layout: LinearLayout, private val context: Context) {
        private val filePath: String = "${getExternalDcimPath()}Camera/qrcode_${System.currentTimeMillis()}.jpg"
        private var saved: Boolean = false

        /**
         * The context must be an Activity, or the cast throws. The capture and write run inside
         * the callback passed to checkPermission with the storage permission, and the saver is
         * returned for chaining.
         */
        fun save(): QrCodeSaver {
            checkPermission(context as Activity, {
                val bitmap = ImageUtils.view2Bitmap(layout)
                saved = ImageUtils.save(bitmap, filePath, Bitmap.CompressFormat.JPEG)
                if (saved) {
                    val intent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
                    intent.data = Uri.fromFile(File(filePath))
                    context.sendBroadcast(intent)
                }
                // The toast's string is chosen from the saved flag, so success and failure each
                // show their own message.
                val strId = if (saved) R.string.save_success else R.string.qrCode_save_fail
                ToastUtils.success(context.getString(strId))
            }, Permission.STORAGE)
            return this
        }

        fun getFilePath(): String = filePath

        fun isSaved(): Boolean = saved
    }
}
