package com.pelnono.base.widget.base

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

/**
 * A focusable pop-up filled from getLayoutId(); initView, initValue and initEvent run in that
 * order from the constructor (as a screen's are), once the content view is set.
 */
abstract class BasePopWindow(protected val context: Context) : PopupWindow(context), View.OnClickListener {
    private val rootView: View = LayoutInflater.from(context).inflate(getLayoutId(), null)

    init {
        contentView = rootView
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(0))
        initView()
        initValue()
        initEvent()
    }

    abstract fun getLayoutId(): Int

    abstract fun initValue()

    abstract fun initView()

    abstract fun initEvent()

    @Suppress("UNCHECKED_CAST")
    protected fun <T : View> findView(id: Int): T = rootView.findViewById<View>(id) as T

    override fun onClick(v: View?) {}
}
