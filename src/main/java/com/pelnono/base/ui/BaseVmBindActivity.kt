package com.pelnono.base.ui

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.pelnono.base.viewmodel.BaseViewModel

/**
 * A BaseBindActivity with a view model of the class getVModel names, made on first use, scoped to
 * the activity and observing its lifecycle.
 */
abstract class BaseVmBindActivity<V : ViewDataBinding, VM : BaseViewModel> : BaseBindActivity<V>() {

    val viewModel: VM by lazy { ViewModelProvider(this).get(getVModel()) }

    abstract fun getVModel(): Class<VM>

    override fun obserViewModelLifeCycle(): BaseViewModel? = viewModel
}
