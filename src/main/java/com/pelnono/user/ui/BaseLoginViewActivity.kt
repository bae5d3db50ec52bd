/*
 * Drives a shared login, registration and verification screen in which one input field is
 * reconfigured for each mode. initView binds the main views, measures the bottom toolbar once, and
 * after every layout pass computes where the soft keyboard starts so it can lift linearHugou above
 * it with a negative top margin. Each mode method resets hint, input type, length filter and
 * visibility, and most finish with setPswShow to choose whether the text is masked. countDown
 * locks the get-code button for sixty seconds. curAccountType decides whether input is validated
 * as an Hg number or as a phone number.
 */
package com.pelnono.user.ui

import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.os.CountDownTimer
import android.text.InputFilter
import android.text.InputType
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.isPhoneNum
import com.pelnono.base.extensions.visible
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.StringUtil
import com.pelnono.base.utils.ToastUtils
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityRegisterBinding

/**
 * editText, loginBtn and getCode are only assigned in initView, so subclasses must not read them
 * earlier; timer is only assigned by countDown, and reading it first throws
 * UninitializedPropertyAccessException.
 */
abstract class BaseLoginViewActivity : BaseBindActivity<ActivityRegisterBinding>() {
    lateinit var editText: EditText //输入框
    lateinit var loginBtn: Button //登录(注册)按钮
    lateinit var getCode: TextView //获取验证码按钮
    /**
     * Stays 0 until the toolbar has been laid out with a positive height, so keyboard offsets
     * ignore the toolbar before then.
     */
    private var bottomExceptionHeight = 0 //底部异常高度
    lateinit var timer: CountDownTimer //短信验证码计时器

    override fun getLayoutId(): Int = R.layout.activity_register

    public override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        getCode = b.tvRegisterGetCode
        loginBtn = b.btnRegisterLogin
        editText = b.etRegisterAccount


        // vtoBottom keeps the observer the listener was registered on, and the isAlive check is
        // needed because removing a listener from a dead ViewTreeObserver throws
        // IllegalStateException.
        bottomToolBar?.viewTreeObserver?.apply {
            val vtoBottom = this
            addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener keeps firing on every layout until the measured height is
                    // positive, and then removes itself.
                    bottomExceptionHeight = bottomToolBar?.height!!
                    //当底部异常高度高度大于0时移除监听回调
                    if (bottomExceptionHeight > 0 && vtoBottom.isAlive) {
                        vtoBottom.removeOnGlobalLayoutListener(this)
                    }
                }
            })
        }

        window.decorView.apply {
            // Every global layout pass adds a new pre-draw listener. It removes itself on its
            // first call.
            viewTreeObserver.addOnGlobalLayoutListener {
                //计算出可见屏幕的高度
                val rect = Rect()
                // rect.bottom is the lowest visible pixel of the window and moves up when the
                // keyboard opens. Example: rootHeight 2000, rect.bottom 1200, toolbar 100 gives
                // softKeyHeight 800 and softKeyY 1100.
                getWindowVisibleDisplayFrame(rect)
                //获得屏幕整体高度
                val rootHeight = rootView.height
                //获得键盘高度
                val softKeyHeight = rootHeight - rect.bottom
                //计算出最大高度
                val softKeyY = rootHeight - softKeyHeight - bottomExceptionHeight

                // softKeyY and softKeyHeight are captured at layout time and read by the pre-draw
                // listener once positions for the next frame are final.
                val vto = b.linearHugou.viewTreeObserver
                //OnPreDrawListener 在View开始绘制阶段调用
                vto.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        // In landscape the listener removes itself without touching the margin, so
                        // neither a shift nor a reset happens there.
                        if(this@BaseLoginViewActivity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE){
                            vto.removeOnPreDrawListener(this)
                            return true
                        }
                        //移除监听
                        vto.removeOnPreDrawListener(this)
                        //获取View对于父布局的底部
                        val bottom: Int = b
                            .linearHugou
                            .bottom

                        //当view底部对于父布局的底部 > 最大高度,进行位移
                        if (bottom > softKeyY) {
                            (b.linearHugou.layoutParams as LinearLayout.LayoutParams).apply {
                                // The top margin becomes negative by the overflow. With bottom
                                // 1300 and softKeyY 1100, the margin is -200 and the view moves up
                                // 200 px.
                                setMargins(0, (softKeyY - bottom), 0, 0)
                                b.linearHugou.layoutParams = this
                            }
                        } else {
                            (b.linearHugou.layoutParams as LinearLayout.LayoutParams).apply {
                                // Once shifted, the view's bottom equals softKeyY, so this branch
                                // keeps the margin while the keyboard stays open. The margin is
                                // cleared only when the keyboard height falls under 100 px. The
                                // topMargin check avoids a new layout request when the margin is
                                // already zero.
                                if (softKeyHeight < 100 && topMargin != 0) {
                                    setMargins(0, 0, 0, 0)
                                    b.linearHugou.layoutParams = this
                                }
                            }
                        }
                        // Returning true lets the current frame draw.
                        return true
                    }
                })
            }
        }
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText("")
    }

    /**
     * 开始计数
     */
    open fun countDown() {
        // 60000 ms in total with a tick every 1000 ms. Integer division shows whole seconds, e.g.
        // 59400 ms becomes "59秒". onTick disables the button, and only onFinish enables it again.
        timer = object : CountDownTimer(60000, 1000) {
            override fun onFinish() {
                b.tvRegisterGetCode.setTextColor(getAttrColor(R.styleable.app_color_attrs_platformWorkColor))
                b.tvRegisterGetCode.setText(R.string.app_retrieve_code)
                b.tvRegisterGetCode.isEnabled = true
            }

            override fun onTick(millisUntilFinished: Long) {
                b.tvRegisterGetCode.setTextColor(getAttrColor(R.styleable.app_color_attrs_titleTextColor))
                b.tvRegisterGetCode.isEnabled = false
                b.tvRegisterGetCode.setText("${millisUntilFinished / 1000}秒")
            }
        }
        timer.start()
    }

    /**
     * Switches the field to numeric entry limited to 7 characters, shows the get-code button, and
     * hides the account-exception text and the country view.
     */
    open fun setCancellationView() {//注销时界面显示
        setInputType(InputType.TYPE_CLASS_NUMBER)
        b.setSecondText(getString(R.string.text_sms_verification))
        b.tvRegisterModeTip.text = getString(R.string.check_account_tip)
        b.tvRegisterModeTip.visibleOrGone(true)
        b.tvRegisterGetCode.visibleOrGone(true)
        b.tvTitle.text = getString(R.string.sms_verify_code)
        b.etRegisterAccount.setHint(R.string.hint_verify_code)
        b.btnRegisterLogin.setText(R.string.sure)
        b.etRegisterAccount.filters = arrayOf(InputFilter.LengthFilter(7))
        setAccountExceptionVisible(false)
        b.tvCountry.gone()
    }

    /**
     * Both overloads only raise an error toast; subclasses may override them.
     */
    open fun setErrorTipText(resId: String) {
        ToastUtils.error(resId)
    }

    open fun setErrorTipText(resId: Int) {
        ToastUtils.error(resId)
    }

    /**
     * A null leftId clears all four compound drawables, not just the left one.
     */
    fun setEditTextCompoundDrawables(@DrawableRes leftId: Int?) {
        if (leftId == null) {
            b.etRegisterAccount.setCompoundDrawables(null, null, null, null)
        } else {
            // If the resource resolves to null, the field ends with no left icon.
            val drawable = ContextCompat.getDrawable(this@BaseLoginViewActivity, leftId)
            drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)//一定要添加此语句，不然图标不显示
            b.etRegisterAccount.setCompoundDrawables(drawable, null, null, null)//画在左边
        }
    }

    /**
     * 帐号异常视图是否显示
     */
    private fun setAccountExceptionVisible(visible: Boolean) {
        b.tvRegisterAccountException.visibleOrGone(visible)
    }

    private fun setInputType(inputType: Int) {
        b.etRegisterAccount.inputType = inputType
    }

    /**
     * 获取验证码按钮文字
     */
    open fun setGetCodeText(@StringRes resId: Int) {
        b.tvRegisterGetCode.setText(resId)
    }

    /**
     * The show-password checkbox is hidden after the mode method runs, so it ends hidden in both
     * modes, whatever pswLoginView set.
     */
    fun loginPswOrCodeView(checked: Boolean) {
        b.llChangePhone.visibility = View.GONE
        setSubTitle(R.string.login_back) //副标题-返回
        b.etRegisterAccount.setText("")   //清空输入框
        if (checked) {//验证码登录界面
            verifyCodeLoginView()
        } else {//密码登录界面
            pswLoginView()
        }
        b.cbLoginShowPsw.visibleOrGone(false)//显示密码按钮
    }

    open fun verifyCodeLoginView() {
        setHeadTitle(R.string.hint_verify_code_and_password_title)
        b.tvTitle.text = getString(R.string.sms_verify_code)
        b.etRegisterAccount.inputType = InputType.TYPE_CLASS_NUMBER
        b.tvRegisterGetCode.visible()
        b.forgetPwd.visibleOrGone(false)
        b.cbLoginShowPsw.visibleOrGone(false)//显示密码按钮
        b.etRegisterAccount.setHint(R.string.hint_verify_code)
        b.etRegisterAccount.setText("")
        b.tvRegisterAccountException.gone()
        b.tvRegisterAccountException.setText(R.string.no_get_verify_code_tip)
        b.etRegisterAccount.filters = arrayOf(InputFilter.LengthFilter(7))
        // Masking follows cbVerifyCodeLogin: checked shows plain text, unchecked masks it.
        setPswShow(b.etRegisterAccount, b.cbVerifyCodeLogin.isChecked)
    }

    open fun pswLoginView() {
        setHeadTitle(R.string.hint_verify_code_and_password_title)
        b.tvTitle.text = getString(R.string.hint_password_title)
        b.cbLoginShowPsw.isChecked = false//显示密码
        b.forgetPwd.visibleOrGone(true)
        // The show-password checkbox is visible only while cbPwdLogin is checked.
        b.cbLoginShowPsw.visibleOrGone(b.cbPwdLogin.isChecked)//显示密码按钮
        b.etRegisterAccount.inputType = InputType.TYPE_CLASS_TEXT
        b.tvRegisterGetCode.gone()
        b.etRegisterAccount.setText("")
        b.etRegisterAccount.setHint(R.string.hint_password)
        b.tvRegisterAccountException.gone()
        b.etRegisterAccount.filters = arrayOf(InputFilter.LengthFilter(16))
        // Masking depends on cbVerifyCodeLogin, not on cbLoginShowPsw, so the password is masked
        // while that box is unchecked.
        setPswShow(b.etRegisterAccount, b.cbVerifyCodeLogin.isChecked)
    }

    /**
     * 获得输入框中去除前面后面空格字符串
     */
    open fun getEtText(): String {
        // Strips characters with code 32 or below, space and control characters, from both ends.
        // Example: "  ab " gives start 2 and end 3, which returns "ab". Empty or all-space input
        // returns "".
        val etInput = b.etRegisterAccount.text.toString()
        var start = 0
        var end = etInput.length - 1
        var isSpaceStart = false
        // The first phase moves start forward to the first visible character, then the second
        // phase moves end back; the loop stops as soon as end reaches a visible character.
        while (start <= end) {
            val pointer = if (!isSpaceStart) start else end
            val isSpace = etInput[pointer].toInt() <= 32
            if (!isSpaceStart) {
                if (!isSpace) {
                    isSpaceStart = true
                } else {
                    start++
                }
            } else {
                if (!isSpace) {
                    break
                } else {
                    end--
                }
            }
        }
        return etInput.subSequence(start, end + 1).toString()
    }


    /**
     * Sets the button text to "bind" on every call, even when content is empty and false is
     * returned.
     */
    fun isClickableForDeputyBind(content: String): Boolean {
        b.btnRegisterLogin.setText(R.string.bind)
        return content.isNotEmpty() && isClickableForLogin(content)
    }

    fun isClickableForLogin(s: String): Boolean {
        return if (isHugouLogin()) {
            verifyHgNumember(s)
        } else return isMobile(s)
    }

    fun isHugouLogin(): Boolean {
        return curAccountType == 1
    }


    /**
     * 1 makes isClickableForLogin validate input as an Hg number; any other value, including the
     * default 0, validates it as a phone number.
     */
    var curAccountType = 0

    fun verifyHgNumember(s: String?): Boolean {
        return StringUtil.isHgNumberPattern(s)
    }
    /**
     * ·手机号
     */
    fun isMobile(inputContent: String): Boolean {
        // Spaces are removed before isPhoneNum runs, so input containing spaces is judged on its
        // other characters only.
        return inputContent.replace(" ", "").isPhoneNum()

    }

    override fun showBottomToolBar(): Boolean {
        return true
    }


    /**
     * Runs the common mode reset through loginPswOrCodeView first, then overrides it for phone
     * entry: phone keypad, 13-character limit, visible country view and unmasked text.
     */
    fun setBindPhoneView() {                                         // 1.帐号更改
        loginPswOrCodeView(b.cbVerifyCodeLogin.isChecked)
        b.etRegisterAccount.setCompoundDrawables(null, null, null, null)  // 2.清除左边图标
        b.cbLoginShowPsw.gone()  //显示密码
        b.etRegisterAccount.setText(null)  //输入框文字
        b.etRegisterAccount.setHint(R.string.register_et_phone_hint) // 3.修改输入框的提示
        b.tvRegisterModeTip.setText(R.string.hgnumber_no_bindphone_tip) //提示文字
        b.etRegisterAccount.filters = arrayOf(InputFilter.LengthFilter(13))  //输入限制
        b.etRegisterAccount.inputType = InputType.TYPE_CLASS_PHONE
        b.btnRegisterLogin.setText(R.string.bind_phone) //设置按钮文字
        b.tvCountry.visible()//设置国家显示
        setPswShow(b.etRegisterAccount, true)
    }

    fun setPswShow(editText: EditText, show: Boolean) {
        // Saves the cursor position before the transformation changes and restores it afterwards,
        // so the cursor stays where it was.
        val selection = editText.selectionStart
        if (show) {
            editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            editText.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        editText.setSelection(selection)
    }
}
