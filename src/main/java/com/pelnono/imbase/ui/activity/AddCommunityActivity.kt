/*
 * The community name lives in one field that only the edit screen's result sets. Tapping the name
 * cell opens CommonEditTextActivity with request code 85 and the current text; onActivityResult
 * copies the returned extra_content into the field and the cell. Done on the bottom toolbar checks
 * the field, then sends it as the communityName body with the token header. The screen closes on
 * success and shows the error in a toast on failure.
 */
package com.pelnono.imbase.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.zalratec.property.PropertyApi
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.imbase.R

/**
 * 添加小区: opened from the chat with the door-access account (its bottom bar, through
 * /zalraTec/property/AddCommunity) and from the chat's community notice while community
 * authorisation is off. The community's name (required) is entered and Done adds it
 * (deviceservice/community/add), after which the property tab lists it.
 */
class AddCommunityActivity : BaseActivity() {
    companion object {
        /**
         * A plain explicit intent with no extras.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, AddCommunityActivity::class.java))
        }
    }

    /**
     * Null until the edit screen returns a name, then replaced by whatever it returns.
     */
    private var communityName: String? = null
    /**
     * Looked up on each access rather than cached.
     */
    private val nameCell get() = findViewById<CommonCellRowView>(R.id.cell_community_name)

    override fun getLayoutId(): Int = R.layout.activity_add_community

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.add_community)
        nameCell.setLabelText(R.string.community_name_text)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        nameCell.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val filter = EditTextFilter()
                filter.title = getString(R.string.community_name_text)
                filter.hint = getString(R.string.input_name)
                // Prefills the earlier entry, so editing again starts from it.
                filter.inputText = communityName
                // The 50-character limit and the ban on empty input are passed to the edit screen
                // as its limits.
                filter.maxLength = 50
                filter.canEmpty = false
                // This request code must match the 85 checked in onActivityResult.
                CommonEditTextActivity.startActivity(this@AddCommunityActivity, filter, 85)
            }
        })
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.done, true)
        bottomToolBar?.setBtnActionListener {
            // TextUtils.isEmpty rejects both null and "", so nothing is sent before a name is
            // chosen.
            if (TextUtils.isEmpty(communityName)) ToastUtils.error(R.string.input_name) else addCommunity()
        }
    }

    private fun addCommunity() {
        // The name goes in a JSON body and the token as the header; on success the screen finishes
        // through AppManager, and a loading indicator shows while the request runs.
        PropertyApi.addCommunity(mapOf("communityName" to communityName).getBody(), mutableMapOf("Authorization" to App.instance.getUserInfo.key))
            .subscribeBy({ AppManager.instance().finishActivity(this) }, { ToastUtils.error(it) }, isShowLoading = true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other requests and cancelled edits are ignored, so backing out keeps the earlier name.
        if (requestCode != 85 || resultCode != Activity.RESULT_OK) return
        // A missing extra sets the field to null, which Done then rejects.
        communityName = data?.getStringExtra("extra_content")
        nameCell.setStyleText(communityName)
    }

    /**
     * Turns on the bottom toolbar that holds Done.
     */
    override fun showBottomToolBar() = true
}
