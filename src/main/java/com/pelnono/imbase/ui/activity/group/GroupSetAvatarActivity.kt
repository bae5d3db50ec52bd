/*
 * Shows a group's avatar and replaces it with a newly uploaded image. The group id comes from the
 * intent, and the current avatar is read from the local database on a background thread, then
 * drawn on the main thread. Tapping the modify button opens the parent's upload menu. After the
 * parent reports a finished upload, the file URL is sent through setGroupAvatar. Each groupAvatar
 * emission posts a GroupIdHolder event on EventBus and redraws the avatar.
 */
package com.pelnono.imbase.ui.activity.group

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.pelnono.base.StoragePaths
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.setViews
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivityGroupSetAvatarBinding
import com.pelnono.imbase.model.param.SetGroupAvatarParam
import com.pelnono.imbase.viewmodel.GroupUpdateInfoViewModel
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.user.ui.BaseUploadAvatarActivity

import org.greenrobot.eventbus.EventBus

import chat.state.GroupIdHolder

class GroupSetAvatarActivity : BaseUploadAvatarActivity<ActivityGroupSetAvatarBinding>() {

    /**
     * Set from the "group_id" extra, and used for the database lookup, the avatar update and the
     * posted event.
     */
    private var groupId = 0L

    private val viewModel by lazy {
        ViewModelProvider(this).get(GroupUpdateInfoViewModel::class.java)
    }

    /**
     * Replaced by the stored row only when the lookup finds one. Otherwise it stays an empty
     * GroupTable.
     */
    private var groupTable = GroupTable()

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.group_info)
    }

    override fun initValue() {
        super.initValue()
        // The observer is attached before the avatar is loaded, so an update result is never
        // missed.
        observeData()
        getViewData()
    }

    override fun getIntentData() {
        super.getIntentData()

        groupId = intent.getLongExtra("group_id", 0L)
    }

    private fun getViewData() {
        // The first lambda runs the Room query off the main thread, and the second receives its
        // result on the main thread. A null result leaves the avatar view as it is.
        roomIoMain({
            ImDb.instance().groupDao().getGroupById(groupId)
        }, {
            it?.let { gt ->
                groupTable = gt
                // A null stored avatar is passed as an empty string.
                setAvatar(groupTable.avatar ?: "", groupTable.id)
            }
        })
    }

    private fun observeData() {
        viewModel.groupAvatar.observe(this) {
            // The event carrying the group id is posted for every emission, including null, before
            // the view is redrawn.
            EventBus.getDefault().post(GroupIdHolder(groupId))
            if (it != null) setAvatar(it, groupId)
        }
    }

    private fun setAvatar(avatar: String, groupId: Long) {
        // Loads the image into the avatar view, with the group id passed along with the URL.
        b.ivUserAvatar.loadAvatar(context, avatar, groupId)
    }

    override fun onUploadSuccess(uploadId: String?) {
        // Builds the full address from the storage prefix and the upload id; for a prefix P and id
        // 42, the saved avatar is P42.
        updateVirtualUser(StoragePaths.getFileUrlPrefix() + uploadId)
    }

    override fun chooseFileSuccess(filePath: String) {

    }

    /**
     * 保存头像
     */
    private fun updateVirtualUser(avatarPath: String) {
        val setGroupAvatarParam = SetGroupAvatarParam()
        setGroupAvatarParam.avatar = avatarPath

        // The result comes back through viewModel.groupAvatar, which is observed in observeData.
        viewModel.setGroupAvatar(setGroupAvatarParam, groupId)
    }

    override fun getLayoutId(): Int = R.layout.activity_group_set_avatar

    override fun bindEventListener() {
        super.bindEventListener()
        object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                when (v) {
                    b.llBtnModify -> {
                        // The menu belongs to BaseUploadAvatarActivity, which later calls
                        // onUploadSuccess.
                        showUploadAvatarTypeMenu()
                    }
                }
            }
        }.setViews(b.llBtnModify)
    }

    companion object {
        /**
         * Started for a result, with from used as the request code so the caller can tell this
         * screen's result apart.
         */
        fun startActivity(context: Activity, groupId: Long, from: Int) {
            val intent = Intent(context, GroupSetAvatarActivity::class.java)
            intent.putExtra("group_id", groupId)
            context.startActivityForResult(intent, from)
        }
    }
}
