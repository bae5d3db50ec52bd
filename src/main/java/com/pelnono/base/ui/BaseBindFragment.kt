package com.pelnono.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import android.widget.RelativeLayout
import com.pelnono.base.R
import com.pelnono.base.databinding.ActivityBaseBinding

/**
 * A BaseFragment whose layout is inflated through data binding; b is the binding. With
 * showToolbar() the layout goes into the common frame (activity_base) below its toolbar.
 */
abstract class BaseBindFragment<B : ViewDataBinding> : BaseFragment() {
    lateinit var b: B

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (showToolbar()) {
            val frame: ActivityBaseBinding = DataBindingUtil.inflate(inflater, R.layout.activity_base, container, false)
            b = DataBindingUtil.inflate(inflater, getLayoutId(), frame.contentLayout, true)
            (frame.contentContainer.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.BELOW, R.id.baseToolbar)
            fragmentRootView = frame.root
        } else {
            b = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
            fragmentRootView = b.root
        }
        return fragmentRootView
    }
}
