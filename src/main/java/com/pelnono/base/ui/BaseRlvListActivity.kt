package com.pelnono.base.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.R
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.extensions.init
import com.pelnono.base.view.EmptyView
import com.pelnono.base.viewmodel.BaseViewModel

/**
 * A plain (unpaged) list screen under the common toolbar: the subclass gives the adapter and the
 * items (setLoadDataResultFn); an empty list shows the empty view, a tapped item goes to
 * onClickItemFn. The view model is the second type argument.
 */
abstract class BaseRlvListActivity<T, VM : BaseViewModel> : BaseActivity() {
    lateinit var mRlvView: RecyclerView
    lateinit var mAdapter: BaseNormalAdapter<T>
    var mEmptyView: EmptyView? = null

    @Suppress("UNCHECKED_CAST")
    val viewModel: VM by lazy { ViewModelProvider(this).get(viewModelTypeArgument() as Class<VM>) }

    abstract fun getAdapter(): BaseNormalAdapter<T>

    open fun onClickItemFn(item: T) {}

    override fun getLayoutId(): Int = R.layout.activity_base_rlv_list

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mRlvView = findView(R.id.baseRecyclerView)!!
        mEmptyView = findView(R.id.baseEmptyView)
        mAdapter = getAdapter()
        mAdapter.setItemClickListener { _, item, _ -> onClickItemFn(item) }
        mRlvView.init(mAdapter)
    }

    /** Shows [list] (replacing what was shown); an empty one shows the empty view. */
    open fun setLoadDataResultFn(list: ArrayList<T>) {
        mAdapter.setData(list, false)
        mEmptyView?.setState(if (list.isEmpty()) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)
    }
}
