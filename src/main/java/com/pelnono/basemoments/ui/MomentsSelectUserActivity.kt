package com.pelnono.basemoments.ui

import androidx.databinding.ViewDataBinding
import com.pelnono.basemoments.adapter.ContactsSelectAdapter

/**
 * Moments screen; holds the members the Hilt component injects.
 */
open class MomentsSelectUserActivity<V : ViewDataBinding> : Hilt_MomentsSelectUserActivity<V>() {
    lateinit var adapter: ContactsSelectAdapter
    override fun getLayoutId() = 0
}
