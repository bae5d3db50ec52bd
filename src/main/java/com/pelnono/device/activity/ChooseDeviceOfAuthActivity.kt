/*
 * Keeps the checked ids in selectedIds. getIntentData seeds that set from the starter's list, each
 * row tap toggles an id in it, and the done button copies it into the result. getData needs
 * enterpriseId from getIntentData; it fetches that enterprise's devices into devices and redraws
 * the whole list. Rows take their checked state from selectedIds when they are bound, so ids that
 * match no loaded device stay selected and are still returned.
 */
package com.pelnono.device.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.device.api.DeviceApiClient
import com.pelnono.base.common.AppManager
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.view.EmptyView
import com.pelnono.device.R
import com.pelnono.device.model.entity.DeviceEntity
import header.HeaderHelper

/**
 * 选择授权设备: lists the enterprise's devices with the given ids checked; the confirm button
 * returns the checked device ids under "extra_data_list" (the smart-device scope screen reads them).
 */
class ChooseDeviceOfAuthActivity : BaseBindActivity<LayoutRecyclerviewBinding>() {

    companion object {
        /**
         * The caller matches its onActivityResult against this code.
         */
        const val REQUEST_CODE = 21213

        fun startActivityForResult(activity: Activity, enterpriseId: String, selectedIds: ArrayList<String>) {
            val intent = Intent(activity, ChooseDeviceOfAuthActivity::class.java)
            intent.putExtra("enterpriseId", enterpriseId)
            intent.putExtra("extra_data_list", selectedIds)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    private var enterpriseId: String? = null
    /**
     * Insertion order is kept and duplicates collapse: starting with [a, b], tapping c and then a
     * gives [b, c].
     */
    val selectedIds = LinkedHashSet<String>()
    val devices = ArrayList<DeviceEntity>()

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false)
        ) {}

        override fun getItemCount() = devices.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val device = devices[position]
            val row = holder.itemView as CheckedTextView
            row.text = device.name
            // Checked state is read again from the set on every bind, since a recycled row still
            // shows its last state.
            row.isChecked = selectedIds.contains(device.id)
            row.setOnClickListener {
                // A device with a null id cannot be toggled.
                val id = device.id ?: return@setOnClickListener
                // remove returns false when the id was absent, so this one line both unchecks and
                // checks.
                if (!selectedIds.remove(id)) selectedIds.add(id)
                // adapterPosition gives the row's current position, which can differ from the
                // position captured when the row was bound.
                notifyItemChanged(holder.adapterPosition)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.layout_recyclerview

    override fun getIntentData() {
        super.getIntentData()
        enterpriseId = intent.getStringExtra("enterpriseId")
        (intent.getSerializableExtra("extra_data_list") as ArrayList<*>?)?.forEach { selectedIds.add(it.toString()) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.scope_of_control)
        b.baseRecyclerView.layoutManager = LinearLayoutManager(this)
        b.baseRecyclerView.adapter = adapter
    }

    override fun showBottomToolBar() = true

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(getString(R.string.done), true)
        bottomToolBar?.setBtnActionListener {
            val intent = Intent()
            // Copied into an ArrayList, in the set's order, like the list the starter sends under
            // the same key.
            intent.putExtra("extra_data_list", ArrayList(selectedIds))
            setResult(Activity.RESULT_OK, intent)
            AppManager.instance().finishActivity(this)
        }
    }

    override fun getData() {
        super.getData()
        // The body holds only enterpriseId; on failure the earlier rows stay and the empty view
        // shows LOAD_FAILED instead of a toast.
        DeviceApiClient.listDevices(mapOf("enterpriseId" to enterpriseId).getBody(), HeaderHelper.getHeaders())
            .subscribeBy(onSuccess = { list ->
                devices.clear()
                devices.addAll(list ?: emptyList())
                adapter.notifyDataSetChanged()
                b.emptyView.setState(if (devices.isEmpty()) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)
            }, onError = {
                b.emptyView.setState(EmptyView.Status.LOAD_FAILED)
            })
    }
}
