/*
 * Edits the user's note name for one group and returns it to the caller. The caller starts it for
 * a result with the group id and the current name. Saving sends a GroupModifyNickParam through
 * GroupUpdateInfoViewModel. When noteName emits, the text goes under the "name" extra with
 * RESULT_OK and the activity finishes.
 */
package com.pelnono.imbase.ui.activity.group

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import androidx.lifecycle.ViewModelProvider
import com.pelnono.base.common.AppManager
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivityEaseEditTextBinding
import com.pelnono.imbase.model.param.GroupModifyNickParam
import com.pelnono.imbase.viewmodel.GroupUpdateInfoViewModel

class GroupModifyNoteNameActivity : BaseBindActivity<ActivityEaseEditTextBinding>() {
    private var nickName = ""
    private var groupId = 0L
    private val viewModel by lazy { ViewModelProvider(this)[GroupUpdateInfoViewModel::class.java] }

    override fun getLayoutId(): Int {
        return R.layout.activity_ease_edit_text
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.btn_save, true)
        bottomToolBar?.setBtnActionListener {
            // Whatever text is in the box is sent, including an empty string; nothing is trimmed
            // or checked here.
            val name = b.editText.text
            val groupModifyNickParam = GroupModifyNickParam()
            groupModifyNickParam.groupId = groupId
            groupModifyNickParam.noteName = name.toString()
            viewModel.setNoteName(groupModifyNickParam)
        }
    }

    override fun initValue() {
        super.initValue()
        observeData()
        if (nickName.isNotEmpty()) {
            b.editText.text = Editable.Factory.getInstance().newEditable(nickName)
            // Puts the cursor after the prefilled name, for example at index 4 for a
            // four-character name.
            b.editText.setSelection(nickName.length)
        }
    }

    private fun observeData() {
        viewModel.noteName.observe(this) {
            val intent = intent
            // Reads the edit box at the moment of the emission rather than the value noteName
            // carries, and reuses the launching intent as the result data.
            intent.putExtra("name", b.editText.text.toString())
            setResult(RESULT_OK, intent)
            AppManager.instance().finishActivity(this)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(getString(R.string.nickname_group))
    }

    override fun getIntentData() {
        super.getIntentData()
        // A missing id falls back to 0, which is then sent with the save request.
        groupId = intent.getLongExtra("group_id", 0)
        val group_nick_name = intent.getStringExtra("group_nick_name")
        nickName = group_nick_name ?: ""
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    companion object {
        fun startActivity(context: Activity, groupId: Long, nickName: String, from: Int) {
            val intent = Intent(context, GroupModifyNoteNameActivity::class.java)
            intent.putExtra("group_id", groupId)
            intent.putExtra("group_nick_name", nickName)
            // The from value becomes the request code the caller receives in onActivityResult.
            context.startActivityForResult(intent, from)
        }
    }
}
