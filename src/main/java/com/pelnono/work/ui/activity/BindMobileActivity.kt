/*
 * Lets the user type a mobile number, shows it grouped 3-4-4 with spaces while typing, and hands
 * the space-free digits back to the caller. The activity watches its own text field: onTextChanged
 * rewrites the text into the grouped form, and afterTextChanged enables the button only when the
 * stripped text passes isPhoneNum. On click the stripped number is written into the injected
 * AssignedAccountParam, and the activity finishes with RESULT_OK.
 */
package com.pelnono.work.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.isPhoneNum
import com.pelnono.base.extensions.setViews
import com.pelnono.work.R
import com.pelnono.work.databinding.ActivityBindMobileBinding
import com.pelnono.work.model.param.AssignedAccountParam
import dagger.hilt.android.AndroidEntryPoint
import app.logging.Logger
import javax.inject.Inject

@AndroidEntryPoint
class BindMobileActivity : Hilt_BindMobileActivity<ActivityBindMobileBinding>(), TextWatcher {

    companion object {
        /**
         * The caller gets the result under request code `from`, but the number itself travels
         * through AssignedAccountParam, not through the result intent.
         */
        fun startActivity(context: Activity, from: Int) {
            val intent = Intent(context, BindMobileActivity::class.java)
            context.startActivityForResult(intent, from)
        }
    }

    @Inject
    lateinit var accountParam: AssignedAccountParam

    private val clickListener = object : SingleClickListener() {
        override fun onSingleClick(view: View) {
            val mobile = b.etMobile.text.toString()
            accountParam.mobile = mobile.replace(" ", "")
            // Returns this activity's own launch intent, which carries no number.
            setResult(Activity.RESULT_OK, intent)
            AppManager.instance().finishActivity(this@BindMobileActivity)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bind_mobile
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.bind_phone)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        setViews(clickListener, b.btnRegisterLogin)
        // Sets the button state for text that is already in the field before any typing happens.
        setButtonEnabled(b.etMobile.text.toString().replace(" ", "").isPhoneNum())
        b.etMobile.addTextChangedListener(this)
    }

    /**
     * Disables the button through clickability and a half-transparent look rather than isEnabled.
     */
    private fun setButtonEnabled(flag: Boolean) {
        b.btnRegisterLogin.isClickable = flag
        if (flag) {
            b.btnRegisterLogin.alpha = 1.0f
        } else {
            b.btnRegisterLogin.alpha = 0.5f
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        Logger.logWtf("beforeTextChanged")
    }

    override fun afterTextChanged(s: Editable?) {
        setButtonEnabled(s.toString().replace(" ", "").isPhoneNum())
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        s?.apply {
            if (s.isEmpty()) {
                return
            }
            // 光标左边字符串
            val start1: CharSequence = this.subSequence(0, start)
            // 光标选中的字符串
            var end: CharSequence = this.subSequence(start, start + count)
            // 光标右边的字符串
            val last: CharSequence = this.subSequence(start + count, this.length)

            // 光标两边已有的字符数（不含空格）
            val otherLength: Int =
                start1.toString().replace(" ", "").length + last.toString().replace(" ", "").length
            // otherLength is a sum of two lengths.
            if (otherLength < 0) return
            //可输入的最大长度
            val maxLength: Int = 11 - otherLength

            if (end.toString().replace(" ", "").length > maxLength) {
                val b1 = end.toString().replace(" ", "").subSequence(0, maxLength)
                end = b1
            }
            var str = start1.toString() + end.toString() + last.toString()

            val sb = StringBuilder()
            run {
                var i = 0
                val j = str.length
                while (i < j) {
                    // 第4、9位的字符保留，其余位置跳过空格
                    if (i == 3 || i == 8 || str[i] != ' ') {
                        sb.append(str[i])
                        // 按 3-4-4 的格式在第4、9位补一个空格
                        if (sb.length == 4 || sb.length == 9) {
                            if (sb[sb.length - 1] != ' ') {
                                sb.insert(sb.length - 1, ' ')
                            }
                        }
                    }
                    i++
                }
            }

            // setText calls onTextChanged again. The second pass rebuilds the same string, so this
            // check ends the recursion.
            if (sb.toString() != str) {
                val s = sb.toString()
                b.etMobile.setText(
                    Editable.Factory.getInstance().newEditable(s)
                )
                val editable = b.etMobile.text
                // The cursor always jumps to the end after a reformat, even when the edit was in
                // the middle.
                val selectPos = editable.toString().length
                //设置光标到字符串末尾
                b.etMobile.setSelection(selectPos)
            }
        }
    }

}
