/*
 * Lets the user edit their avatar, nickname, hg number and a blur switch, collects the changes in
 * a VirtualUserParam, and saves them all at once. Tapping a row either opens the avatar picker or
 * opens CommonEditTextActivity, whose result comes back through onActivityResult and fills param.
 * A finished avatar upload fills param.avatar through onUploadSuccess. The bottom save button
 * sends param through the view model, and the observer set up in getData copies the changed fields
 * into the shared user info, persists it and closes the screen. Back navigation asks for
 * confirmation while isEditCheck reports unsaved edits.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.pelnono.base.App
import com.pelnono.base.StoragePaths
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.setViews
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivitySimplePersonBinding
import com.pelnono.user.model.param.VirtualUserParam
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.user.viewmodel.PersonalVirtualAuatarViewModel
import app.feedback.UserIdHolder
import org.greenrobot.eventbus.EventBus

class PersonalSimpleActivity : BaseUploadAvatarActivity<ActivitySimplePersonBinding>() {

    private lateinit var viewModel: PersonalVirtualAuatarViewModel
    /**
     * Holds only the fields the user changed on this screen; a null field means untouched, and
     * getData copies only the non-empty ones.
     */
    var param = VirtualUserParam()
    /**
     * The app-wide user info, read when the activity is created; getData mutates this object
     * directly and then persists it.
     */
    val userInfo: GetUserInfo = App.getInstance().getUserInfo
    // 30 days, in seconds
    private val timeLength: Long = 30 * 24 * 60 * 60
    override fun showToolbar(): Boolean {
        return true
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    /**
     * Asks before throwing away edits; confirming finishes the activity, and dismissing the dialog
     * keeps the screen open.
     */
    private fun editHint() {
        val commonConfirmDialog = CommonConfirmDialog(context)
        commonConfirmDialog.setTitle(com.pelnono.base.R.string.pop_title_normal)
        commonConfirmDialog.setData(getString(com.pelnono.base.R.string.discard_edit_tip))
        commonConfirmDialog.setConfirmText(com.pelnono.base.R.string.sure, true)
        commonConfirmDialog.setSureResponse { this@PersonalSimpleActivity.finish() }
        commonConfirmDialog.show()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_simple_person
    }

    override fun bindEventListener() {
        singleClickListener.setViews(b.llAvatar, b.llNickname, b.llHgNumber)
        // Switch changes are recorded only in param.enableBlur; they are saved with the other
        // fields but are not counted by isEditCheck.
        b.llBlur.setSwitchChangeListener(object :
            CommonCellRowView.OnSwitchOnChangeListener {
            override fun onCheck(isCheck: Boolean) {
                param.enableBlur = isCheck
                b.llBlur.setSwitchCheck(isCheck)
            }
        })
    }

    private val singleClickListener: SingleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            if (v == b.llAvatar) {
                showUploadAvatarTypeMenu()
            } else if (v == b.llNickname) {
                val editTextFilter = EditTextFilter()
                //修改昵称
                editTextFilter.title = getString(R.string.my_nickname)
                editTextFilter.hint = getString(R.string.input_my_nickname)
                editTextFilter.inputText =
                    b.llNickname.mTvStyleText?.text.toString()
                // Accepts 1 to 50 characters of any kind, and maxLength matches the upper bound.
                editTextFilter.inputFilter = "^.{1,50}$"
                editTextFilter.maxLength = 50
                editTextFilter.canEmpty = false
                editTextFilter.inputFilterTip = getString(R.string.nickname_input_tip)
                // Request code 83 is matched in onActivityResult to send the result to the
                // nickname field.
                CommonEditTextActivity
                    .startActivity(this@PersonalSimpleActivity, editTextFilter, 83)
            } else if (v == b.llHgNumber) {
                // changeHgNumberTime is in milliseconds, and 0 means the number was never changed.
                // Example: a change made 10 days ago gives 864,000,000 ms, which divided by 1000
                // is 864,000 s; that is below 2,592,000 s, so editing is refused.
                if (userInfo.changeHgNumberTime != 0L && (App.getInstance()
                        .getServerTime() - userInfo.changeHgNumberTime) / 1000 < timeLength
                ) {
                    ToastUtils.error(R.string.un_setable_hg_id)
                    return
                }
                val editTextFilter = EditTextFilter()
                //修改hugouID
                editTextFilter.title = getString(R.string.hugouID)
                editTextFilter.hint = getString(R.string.input_hg_number)
                editTextFilter.inputText =
                    b.llHgNumber.mTvStyleText?.text.toString()
                // A letter followed by 5 to 19 letters, digits, underscores or hyphens, giving 6
                // to 20 characters in total, which matches minLength and maxLength.
                editTextFilter.inputFilter = "^[a-zA-Z][a-zA-Z0-9_-]{5,19}$"
                editTextFilter.maxLength = 20
                editTextFilter.minLength = 6
                editTextFilter.inputFilterTip = getString(R.string.hugou_num_input_tip)
                editTextFilter.canEmpty = false
                CommonEditTextActivity
                    .startActivity(this@PersonalSimpleActivity, editTextFilter)
            }
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.my_avatar_nickname)
        // Shows the saved values; param stays empty until the user edits something.
        b.llAvatar.mIvStyleLogo?.loadAvatar(userInfo.avatar)
        b.llNickname.setStyleText(userInfo.nickName)
        b.llHgNumber.setStyleText(userInfo.hgNumber)
        b.llBlur.setSwitchCheck(userInfo.enableBlur)
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.save_info, true)
        bottomToolBar?.setBtnActionListener {
            // viewModel is lateinit and is assigned in getData, which must have run before this
            // button is tapped. The whole param is sent, including fields that are still null.
            viewModel.updateVirtualUser(param)
        }
    }

    override fun onUploadSuccess(uploadId: String?) {
        // Only a finished upload sets the avatar to be saved; the preview from chooseFileSuccess
        // on its own changes nothing that is sent.
        param.avatar = StoragePaths.uploadPrefix + uploadId
    }

    override fun chooseFileSuccess(filePath: String) {
        b.llAvatar.mIvStyleLogo?.loadAvatar(filePath)
    }

    override fun getData() {
        viewModel = ViewModelProviders.of(this).get(PersonalVirtualAuatarViewModel::class.java)
        // Runs when the view model publishes a result for updateVirtualUser. Only non-empty param
        // fields overwrite userInfo, so untouched fields keep their saved values.
        viewModel.avatar.observe(this) {
            if (!TextUtils.isEmpty(param.hgNumber)) {
                userInfo.hgNumber = param.hgNumber
                // Recording the change time starts the 30-day lock that the hg number click branch
                // checks.
                userInfo.changeHgNumberTime = App.getInstance().serverTime
            }
            if (!TextUtils.isEmpty(param.avatar)) {
                userInfo.avatar = param.avatar
            }
            if (!TextUtils.isEmpty(param.nickName)) {
                userInfo.nickName = param.nickName
            }
            if (param.enableBlur != null) {
                userInfo.enableBlur = param.enableBlur == true
            }
            // Persists the updated user info under the userinfo key before syncing the cached user
            // record.
            App.getInstance().getMmkv().encode("userinfo", userInfo)
            // Copies the avatar and nickname into the stored user record, using empty strings for
            // nulls, then posts the user's id on EventBus.
            UserCheckUtils.getInstance().loadUserOrDefault(userInfo.id) {
                it.avatar = userInfo.avatar ?: ""
                it.nickName = userInfo.nickName ?: ""
                UserCheckUtils.getInstance().updateUser(it)
                EventBus.getDefault()
                    .post(UserIdHolder(it.id))
            }
            finish()
        }

    }

    /**
     * True when the hg number, avatar or nickname was set and differs, case-sensitively, from the
     * saved value. Example: editing the nickname back to its original text gives false.
     */
    val isEditCheck: Boolean
        get() = (param.hgNumber != null && !userInfo.hgNumber.equals(
            param.hgNumber,
            false
        ))
                || (param.avatar != null && !userInfo.avatar.equals(
            param.avatar,
            false
        ))
                || (param.nickName != null && !userInfo.nickName.equals(
            param.nickName, false
        ))

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled edit leaves both param and the rows unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                83 -> {
                    //修改昵称
                    val text = data?.getStringExtra("extra_content")
                    param.nickName = text
                    b.llNickname.setStyleText(text)
                }
                // Updates both the row and param; a null extra resets param.hgNumber to untouched.
                2146 -> {

                    val hgNumber = data?.getStringExtra("extra_content")
                    b.llHgNumber.setStyleText(hgNumber)
                    param.hgNumber = hgNumber
                }
            }
        }


    }

    override fun onBackPressed() {
        if (isEditCheck) {
            editHint()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Handles the back key here as well as in onBackPressed; returning true consumes the key so
     * the dialog decides whether to finish.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isEditCheck) {
                editHint()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

}
