/*
 * Shows a group's avatar and, for the group owner, lets it be replaced. getViewData reads the
 * group on an IO coroutine and draws its avatar on the main thread. Only owners see the bottom
 * toolbar, which opens the upload menu. The base class then reports the chosen local file and the
 * uploaded id. onUploadSuccess builds the avatar URL and calls setGroupAvatar. When groupAvatar
 * emits, an event is posted and the saved local file is drawn, so avatarFilePath links the choice
 * step to the confirmation step.
 */
package com.pelnono.imbase.ui.activity.group

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.pelnono.base.StoragePaths
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivityGroupCardBinding
import com.pelnono.imbase.model.param.SetGroupAvatarParam
import com.pelnono.imbase.viewmodel.GroupUpdateInfoViewModel
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.user.ui.BaseUploadAvatarActivity
import chat.state.GroupIdHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class GroupAvatarInfoActivity : BaseUploadAvatarActivity<ActivityGroupCardBinding>() {
    var groupTable: GroupTable = GroupTable()
    private var groupId = 0L
    private var isGroupOwner = false
    private val viewModel by lazy { ViewModelProvider(this).get(GroupUpdateInfoViewModel::class.java) }

    /**
     * Set by chooseFileSuccess; while null, a confirmation posts the event but redraws nothing.
     */
    private var avatarFilePath: String? = null

    private fun getViewData() {
        lifecycleScope.launch(Dispatchers.IO) {
            // A null result leaves the default GroupTable and shows no avatar.
            val group = ImDb.instance().groupDao().getGroupById(groupId)
            withContext(Dispatchers.Main) {
                group?.let {
                    groupTable = it
                    // A null avatar is passed on as an empty string.
                    setAvatar(it.avatar.orEmpty(), groupId)
                }
            }
        }
    }

    private fun setAvatar(avatar: String, groupId: Long) {
        b.tvGroupAvatar.loadAvatar(context, avatar, groupId)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // The toolbar holds a single entry, so any click opens the upload type menu.
        bottomToolBar?.setItemClickListener { _, _, _ ->
            showUploadAvatarTypeMenu()
        }
    }

    override fun chooseFileSuccess(filePath: String) {
        avatarFilePath = filePath
    }

    override fun getIntentData() {
        super.getIntentData()
        groupId = intent.getLongExtra("group_id", 0)
        isGroupOwner = intent.getBooleanExtra("is_group_owner", false)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_group_card
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBottomMenus(arrayListOf(BottomMenuEntity(R.string.iconfont_edit_2, R.string.modify_group_avator)))
    }

    override fun initValue() {
        super.initValue()
        getViewData()
        viewModel.groupAvatar.observe(this) {
            // Each confirmed change posts a GroupIdHolder for this group before the
            // local file is shown.
            EventBus.getDefault().post(GroupIdHolder(groupId))
            avatarFilePath?.let { setAvatar(it, groupId) }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.group_avatar)
    }

    override fun onUploadSuccess(uploadId: String?) {
        val param = SetGroupAvatarParam()
        // The stored avatar is the storage URL prefix followed directly by the upload id.
        param.avatar = StoragePaths.getFileUrlPrefix() + uploadId
        viewModel.setGroupAvatar(param, groupId)
    }

    override fun showBottomToolBar(): Boolean {
        // Non-owners get no toolbar and so have no way to start a change.
        return isGroupOwner
    }

    companion object {
        fun startActivity(context: Activity, groupId: Long, isGroupOwner: Boolean, from: Int) {
            // The from argument is the request code for the returned result.
            context.startActivityForResult(Intent(context, GroupAvatarInfoActivity::class.java).apply {
                putExtra("group_id", groupId)
                putExtra("is_group_owner", isGroupOwner)
            }, from)
        }
    }
}
