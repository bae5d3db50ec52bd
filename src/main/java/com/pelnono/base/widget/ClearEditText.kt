/*
 * A text field that shows a clear icon at its right edge while it has focus and holds text, and
 * empties itself when that icon is tapped. init loads the default icon with its bounds, hides it,
 * and registers the field as its own focus and text listener. Focus and text changes then toggle
 * the right compound drawable. onTouchEvent hit-tests the icon area on release.
 */
package com.pelnono.base.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import app.logging.Logger
import com.pelnono.base.R

/**
 * 带清除按钮的 EditText
 *
 */
class ClearEditText @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context!!, attrs, defStyleAttr), View.OnFocusChangeListener, TextWatcher {
    //清除按钮图片
    private var mClearDrawable: Drawable? = null

    override fun afterTextChanged(s: Editable) {
        Logger.logWtf("afterTextChanged")
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        Logger.logWtf("beforeTextChanged")
    }

    /**
     * 外部设置清除按钮图片，setCompoundDrawables 需要先设置图片的宽高
     * @param drawable
     */
    fun setDrawable(drawable: Drawable) {
        // Bounds are needed because setCompoundDrawables does not size the drawable. The new icon
        // appears at the next focus or text change.
        mClearDrawable = drawable
        mClearDrawable!!.setBounds(0, 0, mClearDrawable!!.intrinsicWidth, mClearDrawable!!.intrinsicHeight)
    }

    private fun init() {
        mClearDrawable = ContextCompat.getDrawable(context, R.drawable.icon_input_clear)
        mClearDrawable!!.setBounds(0, 0, mClearDrawable!!.intrinsicWidth, mClearDrawable!!.intrinsicHeight)

        //默认隐藏清除按钮
        setClearIcon(false)
        //设置组件的焦点变化监听
        onFocusChangeListener = this
        //设置组件的文本改变监听
        addTextChangedListener(this)
    }

    /**
     * 是否显示清除按钮
     * @param b
     */
    private fun setClearIcon(b: Boolean) {
        // Keeps the left, top and bottom drawables and replaces only the right one.
        val rightDrawable = if (b) mClearDrawable else null
        setCompoundDrawables(
            compoundDrawables[0],
            compoundDrawables[1],
            rightDrawable,
            compoundDrawables[3]
        )
    }

    /**
     * 根据焦点变化显示清除按钮
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            setClearIcon(text!!.isNotEmpty())
        } else {
            setClearIcon(false)
        }
    }

    /**
     * One signature serves both TextView's hook and the TextWatcher added in init, so it can run
     * twice per edit. The icon follows emptiness here even when the field lacks focus.
     */
    public override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        setClearIcon(text.isNotEmpty())
    }

    /**
     * 触摸监听
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (compoundDrawables[2] != null) {
            if (event.action == MotionEvent.ACTION_UP) {
                // The hit box is the icon's width inside the right padding and its height centred
                // vertically. For example, width 600, padding 20, a 40×40 icon and height 100 give
                // x in (540, 580) and y in (30, 70).
                val touchable = (event.x > width - paddingRight - mClearDrawable!!.intrinsicWidth
                        && event.x < width - paddingRight
                        && event.y > (height - mClearDrawable!!.intrinsicHeight) / 2
                        && event.y < (height + mClearDrawable!!.intrinsicHeight) / 2)
                if (touchable) {
                    setText("")
                }
            }
        }
        return super.onTouchEvent(event)
    }

    init {
        init()
    }
}
