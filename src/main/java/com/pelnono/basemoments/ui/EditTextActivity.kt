package com.pelnono.basemoments.ui

import android.app.Activity
import com.pelnono.base.model.EditTextFilter
import com.pelnono.common.ui.CommonEditTextActivity

/**
 * The moments' text editor: the common edit-text screen, opened with a title, a hint and the text
 * to edit; the text comes back to the caller's onActivityResult under requestCode.
 */
class EditTextActivity {
    companion object {
        fun startActivity(activity: Activity, requestCode: Int, title: String?, hint: String?, content: String?) {
            CommonEditTextActivity.startActivity(activity, EditTextFilter().apply {
                this.title = title
                this.hint = hint
                inputText = content
            }, requestCode)
        }
    }
}
