/*
 * Shows the user's virtual avatar with a modify button that reuses the pick-and-upload flow of
 * BaseUploadAvatarActivity. The current avatar is loaded from the user info in initValue. When an
 * upload succeeds, the returned id is prefixed with StoragePaths.uploadPrefix and handed to the
 * subclass's updateVirtualUser.
 */
package com.pelnono.user.ui

import android.view.View
import com.pelnono.base.App
import com.pelnono.base.StoragePaths
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.load
import com.pelnono.base.extensions.setViews
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityPersonalVirtualAvatarBinding

abstract class BaseVirtualAvatarActivity : BaseUploadAvatarActivity<ActivityPersonalVirtualAvatarBinding>() {

    /**
     * Taken from App.instance when the activity object is created. initValue reads its avatar.
     */
    val userInfo = App.instance.getUserInfo

     /**
      * Only selects the placeholder image in setAvatar. It must be set before initValue for the
      * first load to use it.
      */
     var isGroup = false

    private var isSyncState = false

    override fun getLayoutId(): Int {
        return R.layout.activity_personal_virtual_avatar
    }

    override fun initValue() {
        super.initValue()
        setHeadTitle(getString(R.string.virtual_avatar))
        userInfo.avatar?.let { setAvatar(it) }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        singleClickListener.setViews(b.llBtnModify)
    }

    private val singleClickListener: SingleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v) {
                b.llBtnModify -> {
                    showUploadAvatarTypeMenu()
                }
            }
        }
    }

    override fun chooseFileSuccess(filePath: String) {

    }

    override fun onUploadSuccess(uploadId: String?) {
        // The avatar path is the upload prefix and the id joined by plain string concatenation.
        updateVirtualUser(StoragePaths.uploadPrefix+uploadId)
    }

    /**
     * 修改虚拟人
     */
    abstract fun updateVirtualUser(avatarPath: String)

    /**
     * The chosen placeholder is passed to load as both the loading image and the error image.
     */
    fun setAvatar(avatar: String) {
        val defaultImg = if (isGroup) {
            R.drawable.image_default_group
        } else {
            R.drawable.image_default_user
        }
        b.ivUserAvatar.load(avatar,defaultImg,defaultImg)
    }

    fun isSyncState(): Boolean {
        return isSyncState
    }
}
