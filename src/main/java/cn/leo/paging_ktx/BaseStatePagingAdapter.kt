/*
 * Abstract item adapter base whose subclasses must supply the item's layout resource.
 */
package cn.leo.paging_ktx

import androidx.annotation.LayoutRes

abstract class BaseStatePagingAdapter<T : PagingItem> : PagingDataAdapterKtx.BaseItemAdapter<T>() {
    /**
     * 布局文件
     */
    @get:LayoutRes
    abstract val layoutRes: Int
}
