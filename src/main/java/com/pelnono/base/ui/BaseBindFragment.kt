package com.pelnono.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * A BaseFragment whose layout is inflated through data binding; b is the binding.
 */
abstract class BaseBindFragment<B : ViewDataBinding> : BaseFragment() {
    lateinit var b: B

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        b = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        fragmentRootView = b.root
        return fragmentRootView
    }
}
