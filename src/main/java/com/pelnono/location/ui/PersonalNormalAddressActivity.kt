/*
 * Shows a user's addresses and lets them add, search for, edit or delete one. The rows live in
 * historyLocation, which starts empty; each change is made there first, and then the whole list is
 * handed to the adapter. Tapping a row records editPosition and opens a reused bottom dialog. Its
 * edit choice opens the edit screen with request 26, and its delete choice asks the view model,
 * whose deleteResult removes the row. Add and search results come back through onActivityResult.
 * With from 32 they are inserted at the top; otherwise they are passed back as this screen's
 * result and the screen finishes.
 */
package com.pelnono.location.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.location.R
import com.pelnono.location.adapter.PersonalNormalAddressAdapter
import com.pelnono.location.databinding.ActivityHistoryAddresssBinding
import com.pelnono.location.model.UserAddresss
import com.pelnono.location.viewmodel.PersonalNormalAddressEditViewModel

class PersonalNormalAddressActivity : BaseBindActivity<ActivityHistoryAddresssBinding>() {
    /**
     * 来源类型；为 32 时把返回的地址加入列表，否则返回结果并结束当前页面
     */
    private var fromType = 0
    lateinit var adapter: PersonalNormalAddressAdapter
    /**
     * The list the rows are drawn from. Adapter positions index straight into it, so it must stay
     * in the order the adapter was given.
     */
    private lateinit var historyLocation: ArrayList<UserAddresss>

    private var actionDialog: PopBottomActionDialog? = null
    private val actionItems = mutableListOf<BottomActionItemModel>()
    private var editPosition = -1 //记录当前编辑地址
    private val viewModel by viewModels<PersonalNormalAddressEditViewModel>()

    override fun getLayoutId(): Int {
        return R.layout.activity_history_addresss
    }

    override fun getIntentData() {
        super.getIntentData()
        fromType = intent.getIntExtra("from", 0)
    }

    private fun refreshHistoryList() {
        if (historyLocation.size > 0) {
            setHistoryVisible(true)
            // Reverses in place, so the stored order itself flips. For example, [A,B,C] becomes
            // [C,B,A]. Positions reported later by the adapter match this new order.
            historyLocation.reverse()
            adapter.setData(historyLocation)
        }
    }

    override fun initValue() {
        super.initValue()
        initActionItems()
        // no call lists the saved addresses: the screen starts with none and keeps those saved on it
        historyLocation = ArrayList()
        refreshHistoryList()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.contact_address)
        findViewById<EmptyView>(R.id.baseEmptyView)?.setState(EmptyView.Status.DISMISS)
        adapter = PersonalNormalAddressAdapter(ArrayList())
        b.baseRecyclerView.init(adapter)
        hideHeaderView()
        b.tvAddAddress.visibleOrGone(true)
    }

    override fun bindEventListener() {
        adapter.setItemClickListener { _, item, position ->
            editPosition = position
            if (actionDialog == null) {
                // Built only on the first tap. The callback reads editPosition rather than the
                // captured item, so a reused dialog acts on whichever row was tapped last.
                // item.point!! throws if the tapped row has no point.
                actionDialog = PopBottomActionDialog(
                    getContext(),
                    item.point!!,
                    actionItems
                ) {
                    // 弹窗会被复用，按当前点击的位置处理
                    when (it) {
                        // Passes false and request 26, which onActivityResult treats as a
                        // replacement of the row at editPosition.
                        2 -> //编辑地址
                        {
                            // 编辑地址
                            PersonalNormalAddressEditActivity.startActivity(
                                getContext() as Activity, false,
                                historyLocation[editPosition], 26
                            )
                        }

                        3 ->  //删除地址
                        {
                            // If the row has no id, no request is sent and the row stays.
                            // Otherwise the row is removed only when deleteResult fires.
                            historyLocation[editPosition].id?.let { it1 -> viewModel.deleteAddress(it1.toLong()) }
                        }

                    }
                }
            }
            if (actionDialog != null) {
                actionDialog?.setPopTitle(item.point!!)
            }
            // An open dialog is dismissed first so it shows again with the new title.
            if (actionDialog!!.isShowing) {
                actionDialog?.dismiss()
            }
            actionDialog?.showAtBottom(this@PersonalNormalAddressActivity.window.decorView)
        }

        b.tvAddAddress.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // Passes true, no address and request 25. onActivityResult has no case for 25, so
                // this result follows the same path as a search result.
                PersonalNormalAddressEditActivity.startActivity(
                    this@PersonalNormalAddressActivity.getContext() as Activity,
                    true,
                    null,
                    25
                )
            }
        })

        b.tvSearchAddress.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                SearchAddressActivity.startActivityForResult(this@PersonalNormalAddressActivity.getContext() as Activity, 72)
            }
        })
    }

    override fun getData() {
        super.getData()
        // Removes the row recorded at the tap, clears the selection, and hides the container once
        // the last row is gone.
        viewModel.deleteResult.observe(this) {
            //删除地址回调
            historyLocation.removeAt(editPosition)
            editPosition = -1
            setHistoryVisible(historyLocation.size > 0)
            adapter.setData(historyLocation)
        }
    }

    private fun initActionItems() {
        val string = getString(com.pelnono.location.R.string.edit_address)
        // The values 2 and 3 given here are the ones the dialog callback in bindEventListener
        // matches for edit and delete.
        actionItems.add(
            BottomActionItemModel(
                string,
                2, 0
            )
        )
        val string1 = getString(com.pelnono.location.R.string.del_address)
        actionItems.add(
            BottomActionItemModel(
                string1,
                3, 1
            )
        )
    }

    private fun hideHeaderView() {
        b.headerView.visibility = View.GONE
    }

    //控制历史地址显隐
    private fun setHistoryVisible(isVisible: Boolean) {
        b.llHistoryContainer.visibleOrGone(isVisible)
    }

    private fun saveAddress(locationTable: UserAddresss) {
        // Example: with [A,B] and editPosition -1, a new C gives [C,A,B] at the top. With
        // editPosition 1 instead, C replaces B to give [A,C], and the selection is cleared.
        if (editPosition == -1) {
            //新增地址的情况下把地址存入备用地址列表中
            historyLocation.add(0, locationTable)
            setHistoryVisible(true)
        } else {
            //编辑地址情况下
            historyLocation[editPosition] = locationTable
            editPosition = -1
        }
        adapter.setData(historyLocation)
        val savedData = arrayListOf<UserAddresss>()
        for (item in historyLocation) {
            val save = UserAddresss().apply {
                address = item.address
                country = item.country
                name = item.name
                mobile = item.mobile
                district = item.district
                point = item.point
                street = item.street
                city = item.city
                province = item.province
                latitude = item.latitude
                longitude = item.longitude
                locationId = item.locationId
            }
            savedData.add(save)
        }

        savedData.reverse()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored, which leaves editPosition as it was.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 26) {
                data?.getParcelableExtra<UserAddresss>("data")?.let {
                    saveAddress(
                        it
                    )
                }
            } else {
                // Add (25) and search (72) results both land here.
                if (fromType == 32) {
                    // Results other than an edit are always added as a new address.
                    editPosition = -1
                    data?.getParcelableExtra<UserAddresss>("data")?.let {
                        saveAddress(
                            it
                        )
                    }
                } else {
                    // Hands the child's Intent back unchanged to whoever opened this screen, then
                    // closes it.
                    setResult(Activity.RESULT_OK, data)
                    AppManager.instance().finishActivity(this)
                }
            }

        }
    }

    companion object {
        /**
         * Sends no "from", so fromType stays 0 and any add or search result ends this screen.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, PersonalNormalAddressActivity::class.java)
            context.startActivity(intent)
        }

        fun startActivity(context: Context, from: Int) {
            val intent = Intent(context, PersonalNormalAddressActivity::class.java)
            intent.putExtra("from", from)
            context.startActivity(intent)
        }
    }
}
