/*
 * Lets the user pick one group limit from a list and returns it to the caller in the "data" extra
 * with RESULT_OK. The caller passes the starting value as "selected" and the edit flag as
 * "isEdit". getIntentData reads both, initView uses them to load the options and label the button,
 * and item taps change selectedType until the bottom button sends it back.
 */
package com.pelnono.work.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visible
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.view.EmptyView
import com.pelnono.work.R
import com.pelnono.work.databinding.ActivityCommonListBinding
import com.pelnono.work.model.entity.GroupManageSetLimitModel
import com.pelnono.work.ui.adapter.GroupManageSetLimitAdapter
import com.pelnono.work.utils.GetJsonListUtils

/**
 * 配置分组成员数量
 */
class GroupManageSetLimitActivity :
    BaseBindActivity<ActivityCommonListBinding>() {
    private lateinit var adapter: GroupManageSetLimitAdapter
    /**
     * Starts as the value passed in and changes on each item tap; if nothing is tapped the
     * incoming value is returned unchanged, for example 2000 in and 2000 out.
     */
    private var selectedType: Int = 0
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.group_create_manage_select_limit)
        findView<EmptyView>(R.id.baseEmptyView)?.setNotEmpty()
        b.tvBottomBtn.visible()
        adapter = GroupManageSetLimitAdapter()
        findView<RecyclerView>(R.id.baseRecyclerView)?.init(adapter)

        val dataLimits = GetJsonListUtils.getGroupLimits(selectedType)
        adapter.setData(dataLimits as ArrayList<GroupManageSetLimitModel>)
        if (isEdit)
            setBtnText(R.string.btn_save)
        else
            setBtnText(R.string.app_next_step)
    }

    private fun setBtnText(text: Int) {
        b.tvBottomBtn.setText(text)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        clickListener.setViews(b.tvBottomBtn)
        // Keeps a single selection: the tapped row is marked and every row with a different
        // limitType is cleared.
        adapter.setItemClickListener { view, data, position ->
            selectedType = data.limitType
            data.isSelected = true
            for (groupLimit in adapter.list) {
                if (groupLimit.limitType != data.limitType)
                    groupLimit.isSelected = false
            }
            adapter.notifyDataSetChanged()
        }
    }

    private val clickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v) {
                b.tvBottomBtn -> {
                    // Reuses the launching intent, so the returned extras still contain "selected"
                    // and "isEdit" next to "data".
                    val intent = intent
                    intent.putExtra("data", selectedType)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

    private var isEdit: Boolean = false
    override fun getIntentData() {
        super.getIntentData()
        selectedType = intent.getIntExtra("selected", 0)
        isEdit = intent.getBooleanExtra("isEdit", false)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_common_list
    }

    companion object {
        /**
         * from is used as the request code, so the result reaches the caller's onActivityResult
         * under that number.
         */
        fun startActivity(
            context: Activity,
            from: Int,
            selected: Int,
            isEdit: Boolean
        ) {
            val intent = Intent(context, GroupManageSetLimitActivity::class.java)
            intent.putExtra("selected", selected)
            intent.putExtra("isEdit", isEdit)
            context.startActivityForResult(intent, from)
        }
    }
}
