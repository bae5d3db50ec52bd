/*
 * Property management menu on the shared recycler view layout. menuAdapter and iDeviceMainHome are
 * lateinit, so each must be set before its first read, or reading it throws.
 */
package com.pelnono.componet_zalratec.activity

import app.belong.BelongPicker
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.componet_zalratec.R
import com.pelnono.componet_zalratec.adapter.PropertyMangeAdapter

/**
 * 物业管理 (property management menu)
 */
class PropertyManagerActivity : Hilt_PropertyManagerActivity<LayoutRecyclerviewBinding>() {
    lateinit var menuAdapter: PropertyMangeAdapter

    lateinit var iDeviceMainHome: BelongPicker

    override fun getLayoutId(): Int = R.layout.layout_recyclerview
}
