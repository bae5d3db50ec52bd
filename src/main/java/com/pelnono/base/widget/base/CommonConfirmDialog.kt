/*
 * Shows a confirm dialog with a title, a content text, cancel and confirm buttons, and a hidden
 * checkbox. Its views are bound in initView() during construction, so every setter can be called
 * right after the dialog is created. A button click runs the stored lambda for that button and
 * then dismisses the dialog. Both lambdas are cleared when the window detaches, so a dialog shown
 * again needs them set again.
 */
package com.pelnono.base.widget.base

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pelnono.base.R
import com.pelnono.base.extensions.visibleOrGone

class CommonConfirmDialog(context: Context) : BaseDialog(context) {
    /**
     * The property setter would clash on the JVM with the explicit setCancelResponse(function) of
     * the same signature, so it is renamed.
     */
    @set:JvmName("assignCancelResponse")
    var cancelResponse: (() -> Unit)? = null
    @set:JvmName("assignSureResponse")
    var sureResponse: (() -> Unit)? = null

    fun setCancelResponse(response: (() -> Unit)?) {
        cancelResponse = response
    }

    fun setSureResponse(response: (() -> Unit)?) {
        sureResponse = response
    }
    private lateinit var mCheckBox: CheckBox
    private lateinit var mLineView: View
    private lateinit var mTvCancel: TextView
    private lateinit var mTvConfirm: TextView
    private lateinit var mTvContent: TextView
    private lateinit var mTvTitle: TextView

    override fun getLayoutId(): Int {
        return R.layout.dialog_common_tip
    }

    override fun initEvent() {
        mTvCancel.setOnClickListener(this)
        mTvConfirm.setOnClickListener(this)
    }

    override fun initView() {
        // Runs after BaseDialog enabled outside-touch cancel, so it takes precedence; the back key
        // still cancels, and that path never calls cancelResponse.
        setCanceledOnTouchOutside(false)
        mTvContent = findView(R.id.tv_dialog_content)
        mTvCancel = findView(R.id.tv_dialog_cancel)
        mLineView = findView(R.id.v_line)
        mTvConfirm = findView(R.id.tv_dialog_confirm)
        mTvTitle = findView(R.id.tv_dialog_title)
        mCheckBox = findView(R.id.checkbox)
    }

    /**
     * Only the two buttons use this listener; the dialog is dismissed after the callback returns,
     * even when no callback is set.
     */
    override fun onClick(v: View) {
        when (v) {
            mTvCancel -> cancelResponse?.invoke()
            mTvConfirm -> sureResponse?.invoke()
        }
        dismiss()
    }

    override fun onDetachedFromWindow() {
        // Dropping the lambdas releases anything they capture once the dialog leaves the window.
        sureResponse = null
        cancelResponse = null
        super.onDetachedFromWindow()
    }
    fun setCancelText(cancelText: Int) {
        mTvCancel.setText(cancelText)
    }

    /**
     * Takes a View visibility constant; the divider line is shown or hidden together with the
     * cancel button.
     */
    fun setCancelVisible(visibility: Int) {
        mTvCancel.visibility = visibility
        mLineView.visibility = visibility
    }

    //第一个参数是文本内容，第二个参数是对应状态的drawable资源。
    fun setCheckBox(text: String, drawable: Drawable) {
        // The checkbox only appears once this is called.
        mCheckBox.visibleOrGone(true)
        mCheckBox.text = text
        mCheckBox.buttonDrawable = drawable
    }

    fun setCheckBoxValue(boo: Boolean) {
        // This also fires a listener set with setOnCheckBoxCheckListener if the state changes.
        mCheckBox.isChecked = boo
    }

    fun setConfirmAlpha(alpha: Float) {
        mTvConfirm.alpha = alpha
    }

    fun setConfirmClickAble(isClickAble: Boolean) {
        // Called after construction, this overrides the clickable state that setOnClickListener
        // set in initEvent().
        mTvConfirm.isClickable = isClickAble
    }

    fun setConfirmText(confirmText: Int, isDanger: Boolean = false) {
        mTvConfirm.setText(confirmText)
        // When isDanger is false, the current color stays as it is and is not reset.
        if (isDanger) {
            mTvConfirm.setTextColor(ContextCompat.getColor(context, R.color.color_tv_f74))
        }
    }

    fun setConfirmTextColor(color: Int) {
        mTvConfirm.setTextColor(color)
    }

    fun setConfirmVisible(visibility: Int) {
        mTvConfirm.visibility = visibility
    }

    fun setData(content: SpannableString?) {
        mTvContent.text = content
    }

    fun setData(content: Int) {
        mTvContent.setText(content)
    }

    fun setData(content: String?) {
        mTvContent.text = content
    }

    //设置点击字符
    //content: 设置点击字符
    //start: 开始点击
    //end: 结束点击
    //color: 插入点击颜色
    fun setDataClick(
        content: String,
        start: Int,
        end: Int,
        color: Int,
        clickableSpan: ClickableSpan
    ) {
        // start and end must satisfy 0 <= start <= end <= content.length, or setSpan throws; for
        // "Read the terms", start 9 and end 14 cover "terms".
        val builder = SpannableStringBuilder()
        builder.append(content)
        //先添加点击事件，再去除下划线并添加字体颜色。
        builder.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(NoUnderlineSpan(), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // A transparent highlight hides the background that the link would otherwise show while
        // pressed.
        mTvContent.highlightColor = ContextCompat.getColor(context, R.color.transparent)
        // Without this movement method, taps never reach the ClickableSpan.
        mTvContent.movementMethod = LinkMovementMethod.getInstance()
        mTvContent.text = builder
    }

    fun setDataColor(color: Int) {
        mTvContent.setTextColor(color)
    }

    fun setDataContentClickListener(listener: (View) -> Unit) {
        mTvContent.setOnClickListener { listener(it) }
    }

    fun setDataMovementMethod(movementMethod: MovementMethod) {
        mTvContent.movementMethod = movementMethod
    }

    /**
     * checkbox的状态
     */
    fun setOnCheckBoxCheckListener(listener: (CompoundButton, Boolean) -> Unit) {
        // The listener fires on user taps and also on programmatic changes such as
        // setCheckBoxValue.
        mCheckBox.setOnCheckedChangeListener { button, isCheck -> listener(button, isCheck) }
    }

    //兼容没有标题的情况
    fun setTitle(title: String?) {
        mTvTitle.text = title
    }


}
