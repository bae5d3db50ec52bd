/*
 * A mobile-number editor that answers the caller's onActivityResult. startActivityForResult passes
 * the title, current number and hint as extras, initView fills the field from them, and the bottom
 * bar's button validates the number and returns it trimmed.
 */
package com.pelnono.common.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import com.pelnono.base.R
import com.pelnono.base.extensions.isPhoneNum
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.ToastUtils

/**
 * Edits one mobile number under the caller's title. The confirm button returns it as
 * "extra_phone" with RESULT_OK under request code 10524; a number that is not a mobile number is
 * refused and the screen stays open.
 */
class CommonEditPhoneActivity : BaseActivity() {

    companion object {
        const val REQUEST_CODE = 10524

        fun startActivityForResult(activity: Activity, title: String, phone: String, hint: String) {
            val intent = Intent(activity, CommonEditPhoneActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("phone", phone)
            intent.putExtra("hint", hint)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    private lateinit var editText: EditText

    override fun getLayoutId(): Int = R.layout.activity_common_edit_text

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(intent.getStringExtra("title"))
        editText = findViewById(R.id.et_common_edit)
        // A phone keypad limits which keys are offered but not the form of the number, so confirm
        // still checks it with isPhoneNum.
        editText.inputType = InputType.TYPE_CLASS_PHONE
        editText.hint = intent.getStringExtra("hint")
        editText.setText(intent.getStringExtra("phone"))
    }

    override fun showBottomToolBar(): Boolean = true

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        // The bar is built only because showBottomToolBar returns true, and its button leads to
        // the only setResult call on this screen.
        bottomToolBar?.setBtnText(R.string.sure_btn_text, true)
        bottomToolBar?.setBtnActionListener { confirm() }
    }

    private fun confirm() {
        // The text is trimmed before the check, so surrounding spaces neither fail validation nor
        // reach the caller.
        val phone = editText.text.toString().trim()
        if (!phone.isPhoneNum()) {
            ToastUtils.warn(getString(R.string.input_invalid_tip))
            return
        }
        setResult(Activity.RESULT_OK, Intent().putExtra("extra_phone", phone))
        finish()
    }
}
