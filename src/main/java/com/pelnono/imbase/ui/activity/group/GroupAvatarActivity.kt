/*
 * Reuses the base virtual-avatar screen and layout to set a group's avatar: updateVirtualUser puts
 * the given path into a SetGroupAvatarParam and passes it with groupId to
 * GroupAvatarViewModel.setAvatar.
 */
package com.pelnono.imbase.ui.activity.group

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import com.pelnono.imbase.R
import com.pelnono.imbase.model.param.SetGroupAvatarParam
import com.pelnono.imbase.viewmodel.GroupAvatarViewModel
import com.pelnono.user.ui.BaseVirtualAvatarActivity

class GroupAvatarActivity : BaseVirtualAvatarActivity() {
    private lateinit var btnSave: LinearLayout
    private var groupId = 0L
    private val viewModel by lazy { ViewModelProvider(this).get(GroupAvatarViewModel::class.java) }

    override fun updateVirtualUser(avatarPath: String) {
        val setGroupAvatarParam = SetGroupAvatarParam()
        // The path is stored as given, with no prefix added.
        setGroupAvatarParam.avatar = avatarPath
        viewModel.setAvatar(groupId, setGroupAvatarParam)
    }

    override fun getIntentData() {
        super.getIntentData()
        // Defaults to -1 when the intent has no group_id, and that id is then sent with the
        // avatar.
        groupId = intent.getLongExtra("group_id", -1)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_personal_virtual_avatar
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.group_avatar)

        btnSave = findViewById(R.id.ll_btn_save)
    }

    companion object {
        fun startActivity(context: Context, groupId: Long) {
            context.startActivity(Intent(context, GroupAvatarActivity::class.java).apply {
                putExtra("group_id", groupId)
            })
        }
    }

}
