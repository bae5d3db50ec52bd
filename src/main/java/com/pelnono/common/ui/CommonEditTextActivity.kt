package com.pelnono.common.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.widget.EditText
import com.pelnono.base.R
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.ToastUtils

/**
 * 通用文字输入: edits one line of text as the EditTextFilter describes (title, hint, current
 * text, length limits, input type, whether it may be empty). The confirm button returns the text
 * to the caller as "extra_content" with RESULT_OK, under the caller's request code.
 */
class CommonEditTextActivity : BaseActivity() {

    companion object {
        fun startActivity(activity: Activity, filter: EditTextFilter, requestCode: Int = 2146) {
            val intent = Intent(activity, CommonEditTextActivity::class.java)
            intent.putExtra("data", filter)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private var filter = EditTextFilter()
    private lateinit var editText: EditText

    override fun getLayoutId(): Int = R.layout.activity_common_edit_text

    override fun getIntentData() {
        super.getIntentData()
        intent.getParcelableExtra<EditTextFilter>("data")?.let { filter = it }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(filter.title)
        editText = findViewById(R.id.et_common_edit)
        editText.hint = filter.hint
        editText.inputType = filter.inputType
        editText.filters = arrayOf(InputFilter.LengthFilter(filter.maxLength))
        editText.setText(filter.inputText)
    }

    override fun showBottomToolBar(): Boolean = true

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.sure_btn_text, true)
        bottomToolBar?.setBtnActionListener { confirm() }
    }

    /**
     * An empty text is refused unless canEmpty; a text of some but fewer than minLength characters
     * is refused. A refusal shows inputFilterTip (or the generic tip) and keeps the screen open.
     */
    private fun confirm() {
        val text = editText.text.toString().trim()
        if ((text.isEmpty() && !filter.canEmpty) || (text.isNotEmpty() && text.length < filter.minLength)) {
            ToastUtils.warn(filter.inputFilterTip ?: getString(R.string.input_invalid_tip))
            return
        }
        setResult(Activity.RESULT_OK, Intent().putExtra("extra_content", text))
        finish()
    }
}
