/*
 * Reuses the feedback screen as the second complaint step. getIntentData reads the module ID,
 * type, name, avatar and reason IDs that step one passed in. commit checks the content and then
 * submits directly or uploads images first. feedback builds a ComplaintParam, submits it through
 * the view model and watches complaintResult. On a non-null result the screen returns RESULT_OK
 * and closes, which lets step one close too.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.lifecycle.Observer

import com.pelnono.base.common.AppManager
import com.pelnono.base.utils.ToastUtils
import com.pelnono.setting.FeedBackActivity
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityFeedBackBinding
import com.pelnono.user.model.param.ComplaintParam

import java.io.Serializable

class ComplaintStep2Activity : FeedBackActivity() {
    private var moduleId //模块id
        : Long = 0
    private var moduleType //模块类型
        = 0
    private var dictioNariesIds //字典id集合
        : List<Int>? = null

    private var moduleName //模块名称
        : String? = null
    private var moduleAvatar //模块头像
        : String? = null

    /**
     * Keeps the result observer from being registered a second time when feedback runs again on a
     * later commit.
     */
    private var complaintObserved = false

    /**
     * The complaint text is required and the phone is optional. With no images it submits at once;
     * otherwise the images go to upload first.
     */
    override fun commit() {
        setUserTel(getPhone())
        setFeedbackContent(getContent())
        if (getFeedbackContent()!!.length == 0) {
            ToastUtils.error(R.string.error_complaint_content)
            return
        }
        if (getImages().size == 0) {
            feedback()
        } else {
            upload(getImages())
        }
    }

    override fun feedback() {
        // The ID list is asserted non-null, so this screen relies on being started with the
        // dictionary ID extra. Missing content, phone or name become empty strings, and a blank
        // avatar is replaced by a fixed fallback image address.
        val param = ComplaintParam(
            dictioNariesIds!!,
            moduleId, moduleType,
            getFeedbackContent()?:"",
            uriImages, getUserTel()?:"",moduleName?:"",
            if (TextUtils.isEmpty(moduleAvatar)) "http://assets.example/logo.png" else moduleAvatar!!
        )
        viewModel.submitComplaint(param)
        if (complaintObserved) return
        complaintObserved = true
        // Only a non-null result counts as success: the screen returns RESULT_OK to step one,
        // closes and shows a toast. A null result only dismisses the dialog.
        viewModel.complaintResult.observe(this, Observer { data ->
            dismissDialog()
            if (data != null) {
                setResult(RESULT_OK, Intent())
                AppManager.Companion.instance().finishActivity(this)
                ToastUtils.success(R.string.success_complaint)
            }
        })
    }

    override fun getIntentData() {
        super.getIntentData()
        val intent = intent
        // A missing module ID falls back to -1 and a missing type falls back to 0.
        moduleId = intent.getLongExtra(moduleIdKey, -1)
        moduleType = intent.getIntExtra(moduleTypeKey, 0)
        dictioNariesIds = intent.getIntegerArrayListExtra(dictionariesIdsKey)
        moduleName = intent.getStringExtra(moduleNameKey)
        moduleAvatar = intent.getStringExtra(moduleAvatarKey)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(getString(R.string.complaint))
        b.tvOptional.text = getString(R.string.optional)
    }


    /**
     * These keys hold the same strings as the companion constants, so the values written by the
     * launcher are the ones read here.
     */
    private val moduleIdKey: String = "ModuleId"
    private val moduleTypeKey: String = "ModuleType"
    private val dictionariesIdsKey: String = "DictionariesIds"
    private val moduleNameKey: String = "ModuleName"
    private val moduleAvatarKey: String = "ModuleAvatar"

    companion object {
        private const val MODULEID = "ModuleId"
        private const val MODULETYPE = "ModuleType"
        private const val DICTIONARIES_IDS = "DictionariesIds"


        private const val MODILE_NAME = "ModuleName"
        private const val MODILE_AVATAR = "ModuleAvatar"

        fun startActivity(
            context: Activity, chatId: Long, type: Int,
            dictionariesIds: List<Int>, moduleName: String?, moduleAvatar: String?

        ) {
            val intent = Intent(context, ComplaintStep2Activity::class.java)
            intent.putExtra(MODULEID, chatId)
            intent.putExtra(MODULETYPE, type)
            intent.putExtra(DICTIONARIES_IDS, dictionariesIds as Serializable)
            intent.putExtra(MODILE_NAME, moduleName)
            intent.putExtra(MODILE_AVATAR, moduleAvatar)
            // Uses request code 78, the value step one checks in onActivityResult before closing
            // itself.
            context.startActivityForResult(intent, 78)
        }
    }
}
