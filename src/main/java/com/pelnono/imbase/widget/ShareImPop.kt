/*
 * Shows a full-width bottom popup with share targets: sending to in-app friends, opening one of
 * three external apps by package name, or copying a fixed link to the clipboard. Either
 * constructor stores the context, plus a callback or a content model, and then calls initalize,
 * which inflates the layout, configures the window and wires the buttons. Callers may set
 * shareHgFn and a screenshot before calling showAtBottom. Each share action dismisses the popup.
 */
package com.pelnono.imbase.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.logging.Logger
import com.pelnono.basemoments.db.table.ContentModel
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.utils.ToastUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.ui.activity.select.ChooseFriendsActivity

class ShareImPop : PopupWindow, View.OnClickListener {
    /**
     * Only the first constructor sets this, so with the model constructor the callback steps in
     * shareto and the friend share are skipped.
     */
    private var callBack: CommonCallBack? = null
    private lateinit var context: Context

    /**
     * Only the second constructor sets this; outside code can only read it.
     */
    var model: ContentModel? = null
        private set

    /**
     * When non-null, this replaces both the callback and the friend picker on the send-to-friends
     * button.
     */
    var shareHgFn: (() -> Unit)? = null

    constructor(context: Context, commonCallBack: CommonCallBack?) : super(
        context
    ) {
        this.callBack = commonCallBack
        this.context = context
        // The context must be assigned before this call, because initalize reads the lateinit
        // field.
        initalize()
    }

    constructor(context: Context, contentModel: ContentModel?) : super(context) {
        this.context = context
        this.model = contentModel
        initalize()
    }

    private var screenShot: String? = null

    /**
     * Returns this so it can be chained right after construction.
     */
    fun setScreenShot(screenShot: String?): ShareImPop {
        this.screenShot = screenShot
        return this
    }

    @SuppressLint("InflateParams")
    private fun initalize() {
        // The layout is inflated without a parent because a popup has no container view, which is
        // why the lint warning is suppressed.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_share_select, null)
        contentView = view
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        val idPopBox = view.findViewById<LinearLayout>(R.id.ll_popBox)
        // Tapping the outer box closes the popup through onClick.
        idPopBox.setOnClickListener(this)
        initWindow(context)
        initClick(context, view)
    }

    fun showAtBottom(parentView: View?) {
        showAtLocation(parentView, Gravity.BOTTOM, 0, 0)
    }

    private fun initClick(context: Context, view: View) {
        //发给好友
        view.findViewById<AppCompatTextView>(R.id.moment_share_hugou).setOnClickListener {
            Logger.logWtf("发给好友")
            dismiss()
            // invoke() yields a non-null Unit, so the run block executes only when shareHgFn is
            // null.
            shareHgFn?.invoke() ?: kotlin.run {
                callBack?.callBack()
                toChooseFriendsActivity(context)
            }
        }

        //微信好友
        view.findViewById<AppCompatTextView>(R.id.moment_share_wx).setOnClickListener {
            shareto(context, "com.tencent.mm")
        }

        //qq好友
        view.findViewById<AppCompatTextView>(R.id.moment_share_qq).setOnClickListener {
            shareto(context, "com.tencent.mobileqq")
        }

        //微博好友
        view.findViewById<AppCompatTextView>(R.id.moment_share_weibo).setOnClickListener {
            shareto(context, "com.sina.weibo")
        }

        //复制链接
        view.findViewById<AppCompatTextView>(R.id.moment_share_copy).setOnClickListener {
            copyResult()
        }
    }

    private fun sendToast(builder: StringBuilder) {
        // Appends the not-installed text after the app name the caller already put in builder.
        builder.append(context.getString(R.string.moment_share_uninstall))
        ToastUtils.error(builder.toString())
    }

    private fun shareto(context: Context, packageName: String) {
        // The callback fires before the launch is attempted, whether or not the launch then
        // succeeds.
        callBack?.apply {
            callBack()
        }
        try {
            // getLaunchIntentForPackage returns null for a package that is not installed, and
            // startActivity then throws, which sends control to the catch block.
            context.startActivity(context.packageManager.getLaunchIntentForPackage(packageName))
        } catch (e: Exception) {
            // the target app is not installed: tell the user which one is missing
            val builder = StringBuilder()
            when (packageName) {
                "com.tencent.mm" -> {
                    sendToast(builder.append(context.getString(R.string.share_wx)))
                }

                "com.tencent.mobileqq" -> {
                    sendToast(builder.append(context.getString(R.string.share_qq)))
                }

                "com.sina.weibo" -> {
                    sendToast(builder.append(context.getString(R.string.share_weibo)))
                }
            }
        }
        // The popup is dismissed after both a successful launch and a failed one.
        dismiss()
    }

    private fun copyResult() {
        dismiss()
        val currentuser: ClipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val copyText =
            "https://www.imshare.example/chat"
        currentuser.text = copyText
        ToastUtils.success(R.string.copy_success)
    }

    private fun initWindow(context: Context) {
        // Being focusable and touchable outside lets a tap outside the window close the popup.
        isFocusable = true
        isOutsideTouchable = true
        update()
        val dw = ColorDrawable(
            ContextCompat.getColor(
                context,
                R.color.transparent
            )
        )
        setBackgroundDrawable(dw)
        elevation = 0F
        // 设置弹出窗体显示时的动画
        animationStyle = R.style.popwindow_anim_style
    }

    /**
     * Only the box id is handled here; the share buttons have their own lambdas.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_popBox -> {
                dismiss()
            }
        }
    }

    private fun toChooseFriendsActivity(context: Context) {
        // The context is cast to Activity, so this path needs the popup to be built with an
        // Activity context.
        ChooseFriendsActivity.startActivity(
            context as Activity,
            9,
            19
        )
    }
}
