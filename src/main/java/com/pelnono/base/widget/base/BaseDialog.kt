/*
 * Builds a dialog whose content view is inflated from the subclass's getLayoutId() during
 * construction and made cancelable by back press or an outside touch. The constructor then calls
 * initView() and initEvent(), in that order, so listeners can attach to views already found. These
 * hooks run before subclass field initializers, so a subclass field with an initializer is reset
 * afterwards, while lateinit fields keep their values.
 */
package com.pelnono.base.widget.base

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StyleRes
import com.pelnono.base.R
import app.logging.Logger

abstract class BaseDialog : Dialog, View.OnClickListener {

    private var view: View? = null

    constructor(context: Context) : super(context, R.style.dialog_notitle) {
        init()
    }

    constructor(context: Context, @StyleRes themeResId: Int) : super(context, themeResId) {
        init()
    }

    private fun init() {
        val view = LayoutInflater.from(context).inflate(getLayoutId(), null)
        this.view = view
        setContentView(view!!)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        initView()
        initEvent()
    }

    /**
     * The cast to T is unchecked, so a wrong type fails only where the result is used, and a
     * missing id returns null.
     */
    protected fun <T : View?> findView(id: Int): T {
        return view!!.findViewById<View>(id) as T
    }

    abstract fun initEvent()

    abstract fun getLayoutId(): Int

    abstract fun initView()

    protected fun getView(): View? {
        return view
    }

    protected fun setView(view: View?) {
        this.view = view
    }

    override fun onClick(v: View) {
        Logger.logWtf("onClick")
    }

}
