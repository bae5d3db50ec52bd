/*
 * Runs the first complaint step, where the user checks one or more reasons loaded from the local
 * dictionary table and then moves on to step two. Item taps and the all-select label both edit the
 * shared integerArrayList, and its size drives the counter and the label text. The next-step
 * button hands the module extras and the chosen IDs to ComplaintStep2Activity. That screen is
 * started for result with code 78, so a successful complaint closes step two and then this screen
 * in turn.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import app.logging.Logger

import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.init
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.user.R
import com.pelnono.user.adapter.ComplaintOneAdapter
import com.pelnono.user.databinding.ActivityComplaintSteponeBinding
import com.pelnono.user.db.UserDb
import com.pelnono.user.model.entity.DictionarieInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ComplaintStep1Activity :
    BaseBindActivity<ActivityComplaintSteponeBinding>() {
    /**
     * Holds the IDs of the checked reasons in the order they were tapped. resetData rebuilds it
     * and each item tap adds or removes one ID.
     */
    private val integerArrayList = ArrayList<Int>()
    var adapter =
        ComplaintOneAdapter()

    override fun getLayoutId(): Int {
        return R.layout.activity_complaint_stepone
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(getString(R.string.complaint))
        b.rlvList.init(adapter)
        setAllChooseText(false)
    }

    /**
     * Sets every item's check flag to isPickAll and rebuilds the ID list to match. For example,
     * with 5 items, selecting all yields 5 IDs and cancelling yields none.
     */
    private fun resetData(isPickAll: Boolean) {
        integerArrayList.clear()
        for (info in adapter.list) {
            info.isCheck = isPickAll
            if (isPickAll) {
                integerArrayList.add(info.id)
            }
        }
        adapter.notifyDataSetChanged()
        setAllChooseText(isPickAll)
    }

    /**
     * At least one reason must be chosen. The module extras come from this screen's launcher, with
     * -1 and 0 as defaults when the ID or type is missing.
     */
    private fun selectFn() {
        if (integerArrayList.isEmpty()) {
            ToastUtils.error(getString(R.string.more_than_one_reason))
            return
        }
        val intent = intent
        val moduleId = intent.getLongExtra(MODULEID, -1)
        val type = intent.getIntExtra(MODULETYPE, 0)
        val moduleName = intent.getStringExtra(MODILE_NAME)
        val moduleAvatar = intent.getStringExtra(MODILE_AVATAR)
        ComplaintStep2Activity.startActivity(
            this,
            moduleId,
            type,
            integerArrayList,
            moduleName, moduleAvatar
        )
    }

    private fun setAllChooseText(isPickAll: Boolean) {
        b.tvAllSelect.text = if (isPickAll) getString(R.string.all_select_cancel) else getString(R.string.all_select)
        b.tvSelectNum.text = getString(R.string.already_select_format, integerArrayList.size)
    }

    override fun initValue() {
        super.initValue()
        // Loads the type-3 dictionary entries off the main thread, then hands them to the adapter
        // on the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            val list = UserDb.instance().dictionarieInfoDao().queryAllInfoByType(3)
            withContext(Dispatchers.Main) {
                adapter.setData(list as ArrayList<DictionarieInfo>)
            }
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        b.tvAllSelect.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val textView = v as TextView
                // The label decides the action: while it reads all_select a tap checks everything,
                // and otherwise it clears everything.
                resetData(textView.text == getString(R.string.all_select))
            }
        })
        //recyclerview点击事件
        adapter.setItemClickListener { view, item, i ->
            val check = item.isCheck
            // Toggles the tapped item and adds or removes its ID, keeping the list in step with
            // the check flags.
            item.isCheck = !check
            adapter.notifyItemChanged(i)
            if (item.isCheck) {
                integerArrayList.add(item.id)
                Logger.logWtf("Bottom true")
            } else {
                integerArrayList.remove(item.id)
            }
            // The label switches to cancel only when every item is checked, for example 4 of 4.
            // Unchecking one item reverts it.
            setAllChooseText(integerArrayList.size == adapter.list.size)
        }
        val bottomToolBar = bottomToolBar
        // The bottom toolbar's button, labelled next step, is the only way forward to step two.
        bottomToolBar?.setBtnActionListener { selectFn() }
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val bottomToolBar = bottomToolBar
        bottomToolBar?.setBtnText(R.string.app_next_step, true)
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }



    companion object {
        const val MODULEID = "ModuleId"
        const val MODULETYPE = "ModuleType"

        private const val MODILE_NAME = "ModuleName"
        private const val MODILE_AVATAR = "ModuleAvatar"


        fun startActivity(
            context: Context,
            moduleId: Long,
            type: Int,
            moduleName: String?,
            moduleAvatar: String?
        ) {
            val intent =
                Intent(context, ComplaintStep1Activity::class.java)
            intent.putExtra(MODULEID, moduleId)
            intent.putExtra(MODULETYPE, type)
            intent.putExtra(MODILE_NAME, moduleName)
            intent.putExtra(MODILE_AVATAR, moduleAvatar)
            context.startActivity(intent)
        }

        fun startActivityForResult(
            context: Activity, moduleId: Long, type: Int,
            moduleName: String?, moduleAvatar: String?
        ) {
            val intent = Intent(context, ComplaintStep1Activity::class.java)
            intent.putExtra(MODULEID, moduleId)
            intent.putExtra(MODULETYPE, type)
            intent.putExtra(MODILE_NAME, moduleName)
            intent.putExtra(MODILE_AVATAR, moduleAvatar)
            // Request code 78 is the value onActivityResult checks for.
            context.startActivityForResult(intent, 78)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // When step two reports success, this screen passes RESULT_OK back to its own caller and
        // closes.
        if (resultCode == RESULT_OK && requestCode == 78) {
            setResult(RESULT_OK, Intent())
            AppManager.instance().finishActivity(this)
        }
    }
}
