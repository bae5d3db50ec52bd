/*
 * Shows a full-width confirm popup at the bottom of the screen, with an optional title, hint,
 * confirm label and cancel button. Every constructor stores its arguments, calls initalize() to
 * inflate the layout, fill or hide the text views and wire the clicks, and then calls initWindow()
 * to set the size, focus, outside touch and animation. A click on the backdrop, confirm or cancel
 * view reports the choice to whichever callback is present and then dismisses the popup. The order
 * matters: initalize() reads title, hint, confirm, cancelTitle and isDanger, so each constructor
 * assigns them before calling it.
 */
package com.pelnono.base.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.logging.Logger
import com.pelnono.base.R
import com.pelnono.base.databinding.DialogPopConfirmCommonBinding
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.getInflater
import com.pelnono.base.extensions.getScreenWidthPx
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visible
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.listener.CommonForDataCallBack

class PopCommonConfirmDialog : PopupWindow {
    var context: Context
    var title: String
    var hint: String
    var comfirmTx: TextView? = null
    /**
     * Each constructor sets at most one of callBack and booleanCallBack. The three-argument
     * constructor sets neither, so with it a click only dismisses.
     */
    var callBack: CommonCallBack? = null
    var booleanCallBack: CommonForDataCallBack<Boolean>? = null
    var confirm: String? = null
    var cancelTitle: String? = null
    /**
     * Picks the confirm text color, but only when a non-empty confirm label is also given.
     * Otherwise the layout's own color stays.
     */
    private var isDanger = false

    private var b: DialogPopConfirmCommonBinding? = null

    constructor(
        context: Context,
        title: String,
        hint: String,
        callBack: CommonCallBack?
    ) : super(context) {
        this.context = context
        this.title = title
        this.hint = hint
        this.callBack = callBack
        initalize()
        initWindow()
    }

    constructor(
        context: Context,
        title: String,
        hint: String,
        confirm: String?,
        callBack: CommonCallBack?
    ) : super(context) {
        this.context = context
        this.title = title
        this.hint = hint
        this.confirm = confirm
        this.callBack = callBack
        initalize()
        initWindow()
    }

    constructor(
        context: Context,
        title: String,
        hint: String,
        confirm: String?,
        isDanger: Boolean,
        callBack: CommonCallBack?
    ) : super(context) {
        this.context = context
        this.title = title
        this.hint = hint
        this.confirm = confirm
        this.isDanger = isDanger
        this.callBack = callBack
        initalize()
        initWindow()
    }

    constructor(
        context: Context,
        title: String,
        hint: String,
        callBack: CommonForDataCallBack<Boolean>?
    ) : super(context) {
        this.context = context
        this.title = title
        this.hint = hint
        this.booleanCallBack = callBack
        initalize()
        initWindow()
    }

    constructor(
        context: Context,
        title: String,
        hint: String,
        confirm: String?,
        cancelTitle: String?,
        callBack: CommonForDataCallBack<Boolean>?
    ) : super(context) {
        this.context = context
        this.title = title
        this.hint = hint
        this.confirm = confirm
        this.cancelTitle = cancelTitle
        this.booleanCallBack = callBack
        initalize()
        initWindow()
    }

    constructor(
        context: Context,
        title: String,
        hint: String,
        confirm: String?,
        isDanger: Boolean,
        callBack: CommonForDataCallBack<Boolean>?
    ) : super(context) {
        this.context = context
        this.title = title
        this.hint = hint
        this.confirm = confirm
        this.isDanger = isDanger
        this.booleanCallBack = callBack
        initalize()
        initWindow()
    }

    constructor(
        context: Context,
        title: String,
        hint: String
    ) : super(context) {
        this.context = context
        this.title = title
        this.hint = hint
        initalize()
        initWindow()
    }


    /**
     * 窗口属性相关
     */
    private fun initWindow() {
        // The window width is the display width at construction. Later, only the content view's
        // layout width is refreshed, by onConfigurationChanged().
        this.width = context.resources.displayMetrics.widthPixels //dialog宽度
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        this.isFocusable = true
        this.isOutsideTouchable = true
        this.update()
        // 实例化一个ColorDrawable颜色为透明
        val dw = ColorDrawable(ContextCompat.getColor(context, R.color.transparent))
        //设置PopupWindow的背景
        this.setBackgroundDrawable(dw)
        this.elevation = 0.0f
        animationStyle = R.style.popwindow_anim_style
    }

    /**
     * 初始化
     */
    private fun initalize() {
        // The binding is kept in b so that setConfirmColor() can reach the confirm view after
        // construction. The window content is the binding's root.
        b = DataBindingUtil.inflate(getInflater(context), R.layout.dialog_pop_confirm_common, null, true)
        contentView = b?.root
        //进行界面初始化
        if (TextUtils.isEmpty(title)) {
            b?.dialogPopTitle?.gone()
        } else {
            b?.dialogPopTitle?.run {
                text = title
            }
        }

        if (TextUtils.isEmpty(hint)) {
            b?.dialogPopHint?.gone()
        } else {
            b?.dialogPopHint?.run {
                text = this@PopCommonConfirmDialog.hint
            }
        }

        // With no confirm label, the button keeps its layout text and color, and isDanger has no
        // effect.
        if (TextUtils.isEmpty(confirm).not()) {
            b?.dialogPopConfirm?.run {
                text = confirm
            }
            b?.dialogPopConfirm?.setTextColor(ContextCompat.getColor(context, if (isDanger) R.color.color_tv_f74 else R.color.color_blue_006))
        }

        // Only the constructor that takes cancelTitle can set it, so the other constructors always
        // hide the cancel button.
        if (TextUtils.isEmpty(cancelTitle)) {
            b?.dialogPopCancel?.gone()
        } else {
            b?.dialogPopCancel?.run {
                text = cancelTitle
            }
            b?.dialogPopCancel?.visible()
        }

        val clickListener = object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                when (v.id) {
                    // A tap on the backdrop counts as a refusal: booleanCallBack gets false, the
                    // same as cancel.
                    R.id.ll_popBox -> {
                        booleanCallBack?.callBack(false)
                    }
                    // Confirm notifies both callback kinds, and whichever one is null is skipped.
                    // Only callBack fires for a plain confirm.
                    R.id.dialog_pop_confirm -> {
                        booleanCallBack?.callBack(true)
                        callBack?.callBack()
                    }
                    R.id.dialog_pop_cancel -> {
                        booleanCallBack?.callBack(false)
                    }
                }
                // This runs after the callbacks, so any click on the three views closes the popup.
                dismiss()
            }
        }

        // The !! requires the binding and all three views to exist. A layout missing ll_popBox,
        // dialog_pop_confirm or dialog_pop_cancel would throw here.
        setViews(clickListener, b?.llPopBox!!, b?.dialogPopConfirm!!, b?.dialogPopCancel!!)
        // initWindow() runs after this in every constructor and sets its own transparent
        // background, which replaces this one.
        val dw1 = ColorDrawable(Int.MIN_VALUE)
        setBackgroundDrawable(dw1)
    }

    /**
     * dialog对话框的适配折叠屏
     */
    fun onConfigurationChanged() {
        // Call this while the popup is showing after a configuration change. It sets the content
        // width to the current screen width so the popup spans the new display size.
        val lp = contentView.layoutParams
        lp.width = getScreenWidthPx(context)
        Logger.logWtfTagged("onConfigurationChangedTAG", "适配折叠屏，dialog对话框UI--lp.width:${lp.width}")
        contentView.layoutParams = lp
    }

    // 修改确认按钮字体颜色
    fun setConfirmColor(
        @ColorInt color: Int
    ) {
        // Overrides the color chosen from isDanger. b is set during construction, so this can be
        // called at any time afterward.
        b?.dialogPopConfirm?.setTextColor(color)
    }

    fun showAtBottom(anchorView: View) {
        // Gravity.BOTTOM with offsets 0,0 places the popup flush against the bottom of the window
        // that holds anchorView.
        showAtLocation(anchorView, Gravity.BOTTOM, 0, 0)
    }

}
