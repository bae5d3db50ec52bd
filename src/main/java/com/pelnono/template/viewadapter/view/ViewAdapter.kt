/*
 * Provides data binding adapters for views. One sets the background from a theme color depending
 * on selection, and the other wires a BindingCommand to clicks.
 */
package com.pelnono.template.viewadapter.view

import android.util.TypedValue
import android.view.View
import androidx.databinding.BindingAdapter
import app.util.callback.BindingCommand
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.lib_template.R

/**
 * 功能描述:
 * 包含DataBinding可关联的控件属性、事件等
 */
object ViewAdapter {

    /**
     * 点击状态
     */
    @BindingAdapter(value = ["commonContainerSelected"], requireAll = false)
    @JvmStatic
    fun setContainerSelected(view: View, isSelected: Boolean) {
        // If the attribute cannot be resolved, data stays 0 and the background becomes
        // transparent.
        val typedValue = TypedValue()
        if (isSelected) {
            view.context.theme.resolveAttribute(R.attr.platformWorkColor, typedValue, true)
        } else {
            view.context.theme.resolveAttribute(R.attr.cardBg, typedValue, true)
        }
        view.setBackgroundColor(typedValue.data)
    }

    //绑定点击命令
    @BindingAdapter(value = ["onClickCommand", "isThrottleFirst"], requireAll = false)
    @JvmStatic
    fun bindOnClick(view: View, clickCommand: BindingCommand<*>, isThrottleFirst: Boolean) {
        // With requireAll false, a layout that omits isThrottleFirst passes false, so the
        // SingleClickListener branch below is taken. True attaches a plain listener that runs the
        // command on every click.
        if (isThrottleFirst) {
            view.setOnClickListener { clickCommand.execute() }
        } else {
            // Here clicks go through SingleClickListener, which wraps every click that runs the
            // command.
            setViews(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    clickCommand.execute()
                }
            }, view)
        }
    }
}
