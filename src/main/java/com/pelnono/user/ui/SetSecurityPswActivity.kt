/*
 * Lets the user enter a security password twice, checks that both entries match, DES-encrypts it
 * and then, depending on the type read from the intent, sends it through LoginViewModel, returns
 * it to the caller, or sends it together with a verification code. The fields filled from the
 * intent are read later by initView and checkData. The screen also observes registration results
 * from RegisterViewModel, stores the returned user info in MMKV and hands control to
 * onRegisterSuccessAction.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CompoundButton
import androidx.activity.viewModels
import androidx.annotation.StringRes
import com.pelnono.base.App
import com.pelnono.base.AppRouter
import com.pelnono.base.common.AppManager
import com.pelnono.base.common.CharacterInputFilter
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.DesUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivitySetSecurityPswBinding
import com.pelnono.user.model.entity.UserWholeInfoEntity
import com.pelnono.user.model.enumconstants.SetPswType
import com.pelnono.user.viewmodel.LoginViewModel
import com.pelnono.user.viewmodel.RegisterViewModel
import logging.logWtf

/**
 * 设置保险箱密码
 * type = 0:直接设置保险箱密码
 * type = 4:将加密后的密码通过 result 返回
 * 其他:携带验证码设置密码
 */
open class SetSecurityPswActivity : BaseBindActivity<ActivitySetSecurityPswBinding>(), CompoundButton.OnCheckedChangeListener {

  /**
   * Verification code from the intent. Only the branch for types other than 0 and 4 reads it, and
   * that branch sends nothing when it is null.
   */
  var code: String? = null
  /**
   * Read from EXTRA_PSW_TYPE with a default of 0, so an intent without that extra takes the
   * direct-set path in checkData.
   */
  @SetPswType
  private var setPswType = 0
  private var desNewPsw: String? = null
  private var oneTrueFormat = false
  private var twoTrueFormat = false
  /**
   * Encrypted password from the intent. initView decrypts it and puts it into both fields, so it
   * appears already confirmed.
   */
  private var password: String? = null
  /**
   * Passed to setPswByCode, with an empty string used in place of null.
   */
  private var enterPriseKey: String? = null
  val loginViewModel: LoginViewModel by viewModels()
  val registerModel: RegisterViewModel by viewModels()
  override fun getData() {
    super.getData()
    // The set result and the modify result both end in the same success toast and delayed jump to
    // the main screen.
    loginViewModel.setPswResult().observe(this) { setSuccess() }
    loginViewModel.closePage().observe(this) {
      AppManager.instance().finishActivity(this)
    }
    loginViewModel.modifyPswResult().observe(this) { setSuccess() }
    // Status 0 copies the server's user fields into the shared user info, persists it, then calls
    // onRegisterSuccessAction. Any other status only shows the server message.
    registerModel.registerResult.observe(this@SetSecurityPswActivity) { entity ->
      if (entity.Status == 0) {
        entity.avatar?.let { App.instance.getUserInfo.avatar = it }
        // A missing user id is stored as 0.
        App.instance.getUserInfo.id = entity.userId?.toLong() ?: 0L
        // The key is stored with a "Bearer " prefix already attached.
        App.instance.getUserInfo.key = "Bearer " + entity.key
        App.instance.getUserInfo.nickName = entity.nickName
        App.instance.getUserInfo.hgNumber = entity.HgNumber
        App.instance.getUserInfo.account = entity.account
        // The user info is written to MMKV only after every field has been assigned, so the saved
        // copy includes the new values.
        App.instance.mmkv.encode("userinfo", App.instance.getUserInfo)
        App.instance.mmkv.encode("needInit", true)
        val sign = entity.sign
        if (!sign.isNullOrEmpty()) {
          val account = entity.account
          if (!account.isNullOrEmpty()) {
            // Characters 3 to 6 of the account are masked to build the key, so "13812345678" gives
            // "138****5678accountSign". replaceRange requires the account to have at least seven
            // characters.
            App.instance.mmkv.encode(account.replaceRange(3, 7, "****") + "accountSign", entity.sign)
            // The same sign is also stored under a key built from HgNumber, so it can be found by
            // either value.
            App.instance.mmkv.encode("${entity.HgNumber}accountSign", entity.sign)
          }
        }
        onRegisterSuccessAction(entity)
      } else ToastUtils.error(entity.Message)
    }
  }

  /**
   * Open so that subclasses can replace the default jump to the main screen after registration.
   */
  open fun onRegisterSuccessAction(it: UserWholeInfoEntity<Any>) =
    AppRouter.goMain()

  override fun getIntentData() {
    super.getIntentData()
    setPswType = intent.getIntExtra(EXTRA_PSW_TYPE, 0)
    code = intent.getStringExtra(EXTRA_CODE)
    password = intent.getStringExtra(EXTRA_PSW)
    enterPriseKey = intent.getStringExtra(EXTRA_ENTERPRISE_KEY)
  }

  override fun getLayoutId() = R.layout.activity_set_security_psw

  override fun bindEventListener() {
    super.bindEventListener()
    b.cbShowPswOne.setOnCheckedChangeListener(this)
    b.cbShowPswTwo.setOnCheckedChangeListener(this)
    setSaveOperateView()
  }

  override fun initBottomToolBar() {
    super.initBottomToolBar()
    bottomToolBar?.setBtnText(R.string.sure_to_modify, true)
    bottomToolBar?.setBtnActionListener { checkData() }
  }

  override fun initView(savedInstanceState: Bundle?) {
    super.initView(savedInstanceState)
    setHeadTitle(getString(R.string.modify_security_psw))
    // One filter array is shared by both fields: CharacterInputFilter runs first, then the length
    // is capped at 16 characters.
    val filters = arrayOf<InputFilter>(CharacterInputFilter(), InputFilter.LengthFilter(16))
    b.etPswOne.filters = filters
    b.etPswTwo.filters = filters
    b.etPswOne.addTextChangedListener(object : TextWatcher{
      override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        logWtf("beforeTextChanged")
      }

      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        logWtf("onTextChanged")
      }

      override fun afterTextChanged(s: Editable) {
        // Records whether field one is non-empty and clears any visible error tip.
        oneTrueFormat = s.isNotEmpty()
        setSaveOperateView()
      }
    })
    b.etPswTwo.addTextChangedListener(object : TextWatcher{
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        logWtf("beforeTextChanged")
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        logWtf("onTextChanged")
      }

      override fun afterTextChanged(s: Editable) {
        // Same bookkeeping for the confirmation field.
        twoTrueFormat = s.isNotEmpty()
        setSaveOperateView()
      }
    })

    // Both fields start masked. The checkboxes unmask each one separately.
    setPswHide()
    // Without EXTRA_PSW, null is passed and both fields stay empty.
    setPswText(password?.let { DesUtils.instance.descryptForDes(it, "YOUR_KEY") })
  }

  /**
   * 设置保存操作视图
   */
  fun setSaveOperateView() {
    // Acts only while the tip is showing. INVISIBLE keeps its layout space, so the form does not
    // shift.
    if (b.tvErrorTip.visibility == View.VISIBLE) {
      b.tvErrorTip.visibility = View.INVISIBLE
      b.tvErrorTip.text = ""
    }
  }

  override fun showBottomToolBar() = true

  /**
   * 设置保险箱密码成功
   */
  private fun setSuccess() {
    ToastUtils.success(R.string.set_psw_success)
    // The 1500 ms delay on the main looper lets the toast be seen before navigating.
    Handler(Looper.getMainLooper()).postDelayed({
      AppRouter.goMain()
    }, 1500)
  }

  /**
   * The checks run in order: empty first field, empty second field, then mismatch. The first
   * failure shows a message and returns, so invalid input is never encrypted or sent.
   */
  private fun checkData() {
    val pswOne = b.etPswOne.text.toString()
    val pswTwo = b.etPswTwo.text.toString()
    if (pswOne.isEmpty()) {
      ToastUtils.error(R.string.input_psw)
      return
    }
    if (pswTwo.isEmpty()) {
      ToastUtils.error(R.string.input_again_new_psw)
      return
    }
    if (pswOne != pswTwo) {
      setErrorTip(R.string.psw_no_equal_tip)
      return
    }
    // For type 0, the encrypted password goes to setSecurityPsw. For type 4, it is placed in the
    // "password" extra of this activity's own intent and returned as RESULT_OK before finishing.
    // Any other type sends it with the code and the enterprise key.
    when (setPswType) {
      0 -> {
        val desPsw = DesUtils.instance.encryptForDes(pswOne, "YOUR_KEY")
        loginViewModel.setSecurityPsw(desPsw)
      }
      4 -> {
        val desPsw = DesUtils.instance.encryptForDes(pswOne, "YOUR_KEY")
        val intent = intent
        intent.putExtra("password", desPsw)
        setResult(Activity.RESULT_OK, intent)
        finish()
      }
      else -> {
        desNewPsw = DesUtils.instance.encryptForDes(pswOne, "YOUR_KEY")
        code?.let { loginViewModel.setPswByCode(DesUtils.instance.encryptForDes(pswOne, "YOUR_KEY"), it, enterPriseKey ?: "") }
      }
    }
  }

  /**
   * 设置错误的状态的提示
   */
  private fun setErrorTip(@StringRes strId: Int) {
    ToastUtils.error(strId)
  }

  /**
   * 设置两个密码都隐藏
   */
  private fun setPswHide() {
    b.etPswOne.transformationMethod = PasswordTransformationMethod.getInstance()
    b.etPswTwo.transformationMethod = PasswordTransformationMethod.getInstance()
  }

  /**
   * 切换密码是否明文显示
   */
  override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
    buttonView?.run {
      // The checkbox id chooses the field: cb_show_psw_one toggles field one, and any other id
      // toggles field two.
      setPswShow(id == R.id.cb_show_psw_one, isChecked)
    }
  }

  private fun setPswShow(isOne: Boolean, show: Boolean) {
    if (isOne) {
      setPswOneShow(show)
    } else {
      setPswTwoShow(show)
    }
  }

  /**
   * 设置密码1是否显示
   */
  private fun setPswOneShow(show: Boolean) {
    // The caret position is saved before the transformation changes and restored afterwards, so
    // toggling visibility does not move the cursor.
    val selectionIndex = b.etPswOne.selectionStart
    if (show) {
      b.etPswOne.transformationMethod = HideReturnsTransformationMethod.getInstance()
    } else {
      b.etPswOne.transformationMethod = PasswordTransformationMethod.getInstance()
    }
    b.etPswOne.setSelection(selectionIndex)
  }

  /**
   * 设置密码2是否显示
   */
  private fun setPswTwoShow(show: Boolean) {
    // Same caret handling for the confirmation field.
    val selectionIndex = b.etPswTwo.selectionStart
    if (show) {
      b.etPswTwo.transformationMethod = HideReturnsTransformationMethod.getInstance()
    } else {
      b.etPswTwo.transformationMethod = PasswordTransformationMethod.getInstance()
    }
    b.etPswTwo.setSelection(selectionIndex)
  }

  /**
   * Both fields get the same value, so a prefilled password already matches itself.
   */
  private fun setPswText(psw: String?) {
    b.etPswOne.setText(psw)
    b.etPswTwo.setText(psw)
  }

  companion object {
    val EXTRA_DATA = "data"
    val EXTRA_PSW_TYPE = "psw_type"
    private val EXTRA_CODE = "code"
    private val EXTRA_PSW = "psw"
    private val EXTRA_ENTERPRISE_KEY = "key"

    /**
     * Puts in only the type, code and key and sets no password extra, so the fields open empty.
     * When key is omitted it defaults to an empty string.
     */
    fun startActivity(activity: Activity, @SetPswType setPswType: Int, code: String?, key: String? = "") {
      val intent = Intent(activity, SetSecurityPswActivity::class.java)
      intent.putExtra(EXTRA_PSW_TYPE, setPswType)
      intent.putExtra(EXTRA_CODE, code)
      intent.putExtra(EXTRA_ENTERPRISE_KEY, key)
      activity.startActivity(intent)
    }
  }
}
