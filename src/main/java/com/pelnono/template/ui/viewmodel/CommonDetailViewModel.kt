/*
 * Holds the state of a detail screen: a bindable list of row view models, LiveData for the loaded
 * data of type T, and LiveData for the empty-view status. The list reads its rows through
 * itemBinding, which picks a layout for each row from the row's icon value. The data and status
 * properties return the same private objects, so callers post to them directly.
 */
package com.pelnono.template.ui.viewmodel

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.lifecycle.MutableLiveData
import com.pelnono.base.view.EmptyView
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.lib_template.R
import me.tatarka.bindingcollectionadapter2.OnItemBind
import com.pelnono.im.BR as BindingIds
import me.tatarka.bindingcollectionadapter2.ItemBinding
import io.reactivex.disposables.Disposable

class CommonDetailViewModel<T> : BaseViewModel() {
    val items: ObservableList<ItemCommonDetailViewModel> = ObservableArrayList()
    private val dataLiveData: MutableLiveData<T> = MutableLiveData<T>()
    private val statusLiveData: MutableLiveData<EmptyView.Status> = MutableLiveData<EmptyView.Status>()
    val data:MutableLiveData<T>
        get() = dataLiveData
    val status:MutableLiveData<EmptyView.Status>
        get() = statusLiveData

    /**
     * Null disposables are ignored; any other one is passed to the base class add.
     */
    fun addDisposable(disposable: Disposable?) {
        disposable?.let {
            add(disposable)
        }
    }

    val itemBinding: OnItemBind<ItemCommonDetailViewModel> = OnItemBind { itemBinding, _, item ->
        bindItemLayout(itemBinding, item)
    }

    companion object {
        private fun bindItemLayout(
            itemBinding: ItemBinding<*>,
            item: ItemCommonDetailViewModel?
        ) {
            // A null row gets no layout. Icon 0 picks the title layout, 1 the switch, 2 the common
            // row and 3 the tabs; any other value, or null, sets none.
            item?:return
            // 根据条目类型选择布局
            when (item.icon.get()) {
                0 -> {
                    itemBinding.set(BindingIds.viewModel, R.layout.item_template_viewmodel_title)
                }
                2 -> {
                    itemBinding.set(
                        BindingIds.viewModel,
                        R.layout.item_template_viewmodel_commonview
                    )
                }
                1 -> {
                    itemBinding.set(BindingIds.viewModel, R.layout.item_template_viewmodel_swtich)
                }
                3 -> {
                    itemBinding.set(
                        BindingIds.viewModel,
                        R.layout.item_template_viewmodel_tabs
                    )
                }
            }
        }
    }
}
