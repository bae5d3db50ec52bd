/*
 * Presents a password prompt that sits at the bottom of the screen at full width and is sized to
 * its content. initView sizes the window and looks up the password field, the error tip and the
 * submit button. initEvent relies on those views already being set. It caps input with the filters
 * and keeps submit disabled until the field has text. Typing hides any shown error. When the
 * keyboard hides, the dialog is dismissed, and a press outside the window hides the soft input.
 */
package com.pelnono.base.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.logging.Logger
import com.pelnono.base.R
import com.pelnono.base.common.CharacterInputFilter
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.utils.SoftKeyBoardListener
import com.pelnono.base.utils.Utils
import com.pelnono.base.widget.base.BaseDialog

open class BasePswDialog(context: Context?, commonCallBack: CommonForDataCallBack<String>) :
    BaseDialog(context!!, R.style.inputDialog), SoftKeyBoardListener {
    protected var commonCallBack: CommonForDataCallBack<String>
    protected var mEtPsw: NullMenuEditText? = null
    protected var mTvErrorTip: TextView? = null
    protected var mTvSubmit: TextView? = null

    /**
     * Left and top allow a touch-slop margin, while right and bottom compare straight against the
     * decor view size, or against the slop if there is no decor view. With slop 16 and width 1080,
     * x = -20 and x = 1085 are outside, and x = -10 is inside.
     */
    private fun isOutOfBounds(context: Context, event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        val slop = ViewConfiguration.get(context).scaledWindowTouchSlop
        val decorView: View? = window?.decorView
        return (x < -slop || y < -slop
                || x > decorView?.width ?: slop
                || y > decorView?.height ?: slop)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_validation_psw
    }

    override fun initEvent() {
        // Setting a click listener makes the view clickable, so the next call resets it to the
        // disabled look and state until text is entered.
        mTvSubmit!!.setOnClickListener(this)
        setSubmitOperateView(false)
        mEtPsw!!.filters = arrayOf<InputFilter>(CharacterInputFilter(), InputFilter.LengthFilter(16))
        mEtPsw!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                Logger.logWtf("beforeTextChanged")
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                Logger.logWtf("onTextChanged")
            }

            override fun afterTextChanged(s: Editable) {
                setSubmitOperateView(s.isNotEmpty())
                // The tip is cleared only when visible, and INVISIBLE keeps its layout space, so
                // the dialog height does not change while typing.
                if (mTvErrorTip!!.visibility == View.VISIBLE) {
                    mTvErrorTip!!.visibility = View.INVISIBLE
                    mTvErrorTip!!.text = ""
                }
            }
        })
    }

    override fun initView() {
        val window = window
        window?.setGravity(Gravity.BOTTOM)
        val params = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = params
        mEtPsw = findView(R.id.et_validation_psw) as NullMenuEditText
        mTvErrorTip = findView(R.id.tv_validation_error_tip) as TextView
        mTvSubmit = findView(R.id.tv_validation_submit) as TextView
    }

    override fun keyBoardShow(height: Int) {
        Logger.logWtf("keyBoardShow")
    }

    override fun keyBoardHide(height: Int) {
        dismiss()
    }

    fun setSubmitOperateView(click: Boolean) {
        mTvSubmit!!.isClickable = click
        if (click) {
            mTvSubmit!!.setTextColor(ContextCompat.getColor(context, R.color.color_bg_4e7fff))
        } else {
            mTvSubmit!!.setTextColor(ContextCompat.getColor(context, R.color.color_blue_40))
        }
    }

    /**
     * 对点击dialog的准确性的判断
     * @param event
     * @return true为点在dialog外部 false为点在内部
     */
    fun shouldCloseOnTouch(context: Context, event: MotionEvent): Boolean {
        // Only the initial press counts, not a drag that later leaves the window. peekDecorView
        // returns null rather than creating a decor view just for this check.
        return if (event.action == MotionEvent.ACTION_DOWN && isOutOfBounds(context, event)
            && window?.peekDecorView() != null
        ) {
            true
        } else {
            false
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isShowing) {
            // This only hides the keyboard, and the event still goes on to the base dialog's own
            // touch handling.
            if (shouldCloseOnTouch(context, event)) {
                mEtPsw?.let { Utils.hideSoftInput(context, it) }
            }
        }
        return super.onTouchEvent(event)
    }

    init {
        this.commonCallBack = commonCallBack
    }
}
