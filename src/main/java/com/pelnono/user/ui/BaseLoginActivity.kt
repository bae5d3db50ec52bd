/*
 * A shared login and registration screen that switches the account field between a phone-number
 * mode and a hugou-ID mode. It also decides when the main action may be tapped and keeps the
 * service-agreement checkbox in step with the agreement page and a confirm dialog. initView sets
 * the title, language label and click listeners, and bindEventListener wires the agreement link.
 * Phone numbers are reformatted as they change through this class's own TextWatcher methods.
 * operateType picks the mode: 0 login, 1 phone check, 3 code or password, 9 deputy bind; other
 * values only check a verify code. The agreement page opens with request 10000, and
 * onActivityResult ticks both the screen's checkbox and the dialog's checkbox when it returns
 * RESULT_OK.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.CompoundButton
import com.alibaba.android.arouter.launcher.ARouter
import app.agreement.AgreementApiImpl
import com.pelnono.base.App
import com.pelnono.base.SPHelper
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.entryPointFromActivity
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.invisible
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.snack
import com.pelnono.base.extensions.visible
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.LanguageType
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.CommonUtils
import com.pelnono.base.utils.StringUtil
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.common.ui.CountryAndRegionActivity
import com.pelnono.common.util.pinyin.PinYinCityComparator
import com.pelnono.template.config.TemplateConfig
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityRegisterBinding
import com.pelnono.user.helper.LanguageHelper
import dagger.hilt.android.AndroidEntryPoint
import app.entrypoint.UserEntryPoint
import java.util.Locale
import javax.inject.Inject

/**
 * Open so subclasses can override bindSpinnerListener and isInputSomethingRight. The class is
 * itself the TextWatcher whose onTextChanged formats b.etRegisterPhone.
 */
@AndroidEntryPoint
open class BaseLoginActivity : Hilt_BaseLoginActivity(),
    TextWatcher {

    @Inject
    lateinit var languageHelper: LanguageHelper

    /**
     * Null until showRuleComfirmDialog runs. It is kept as a field so onActivityResult can tick
     * the dialog's checkbox when the agreement page returns for request 10000.
     */
    var confirmDialog: CommonConfirmDialog? = null

    /**
     * Defaults to 0, the login mode. In that mode the agreement row is shown and the action also
     * needs cbReadService ticked.
     */
    var operateType: Int = 0

    /** 服务协议复选框 勾选监听*/
    private val onCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            when (buttonView) {
                b.cbReadService -> {
                }
                else -> {
                }
            }
        }

    override fun bindEventListener() {
        super.bindEventListener()
        // The agreement row is shown only for operateType 0, the one mode where
        // isInputSomethingRight also checks cbReadService.
        visibleOrGone(operateType == 0, b.rlService)
        onCheckedChangeListener.setViews(b.cbReadService)
        // 跳转协议页
        b.tvServiceAgreement.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // Passes the current checkbox state and request code 10000. A RESULT_OK reply for
                // 10000 is handled in onActivityResult by ticking the box.
                this@BaseLoginActivity.entryPointFromActivity(UserEntryPoint::class.java)
                    .getAgreementApiImpl()
                    .jumpCurrentGouUserAgreeMentForResult(
                        this@BaseLoginActivity,
                        b.cbReadService.isChecked,
                        10000
                    )
            }
        })
    }

    open fun bindSpinnerListener() {
        // The environment spinner is visible only when App.instance.isDevelop() is true, but its
        // selection and listener are set either way.
        visibleOrGone(App.instance.isDevelop(), b.spinnerAppChangeEvn)
        b.spinnerAppChangeEvn.setSelection(SPHelper.getOS(), true)
        b.spinnerAppChangeEvn.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Picking the position that is already stored returns early, so SPHelper.saveOS
                // runs only when the choice really changes.
                if (SPHelper.getOS() == position) return
                SPHelper.saveOS(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    fun chooseRegMode() {
        // The field is cleared before its filters are swapped, because InputFilters only act on
        // new input. Text typed in one mode could otherwise exceed the other mode's length limit.
        b.etRegisterPhone.setText(null)
        val hintRes = when {
            isHugouLogin() -> {
                b.llPhoneArea.visibility = View.GONE
                gone(b.tvCountry)
                visible(b.hgNumberLlyt)
                b.tvAccountType.text = getString(R.string.hugouID)
                b.etRegisterPsw.text = null
                setPswShow(b.etRegisterPsw, b.cbPswShow.isChecked)
                // In hugou mode the password is capped at 16 characters and the account at 20.
                b.etRegisterPsw.filters = arrayOf(InputFilter.LengthFilter(16))
                b.etRegisterPhone.filters = arrayOf(InputFilter.LengthFilter(20), object : InputFilter {
                    // Filters run in array order, so the length cap applies before spaces are
                    // dropped. Returning null keeps the typed text as it is; input containing
                    // spaces is replaced by a copy without them, so "ab c" becomes "abc".
                    override fun filter(
                        source: CharSequence?,
                        start: Int,
                        end: Int,
                        dest: Spanned?,
                        dstart: Int,
                        dend: Int
                    ): CharSequence? {
                        // 账号中不保留空格
                        return if (source?.contains(" ") == true) source.toString().replace(" ", "") else null
                    }
                })
                b.etRegisterPhone.inputType = InputType.TYPE_CLASS_TEXT
                b.etRegisterPhone.setPadding(0, 0, 0, 0)
                b.etRegisterPsw.setPadding(13f.dp2px().toInt(), 0, 0, 0)
                R.string.register_et_hugouid_hint
            }
            else -> {
                b.tvAccountType.text = getString(R.string.phone_number)
                b.etRegisterPhone.setPadding(16f.dp2px().toInt(), 0, 0, 0)
                b.llPhoneArea.visibility = View.VISIBLE
                gone(b.hgNumberLlyt)
                visible(b.tvCountry)
                b.etRegisterPhone.inputType = InputType.TYPE_CLASS_PHONE
                // 13 characters fit 11 digits plus the two spaces that onTextChanged inserts, as
                // in "138 1234 5678".
                b.etRegisterPhone.filters = arrayOf(InputFilter.LengthFilter(13))
                R.string.register_et_phone_hint
            }
        }
        // Both branches pick the same tip string, so the tip does not change between modes.
        val tipsRes = when {
            isHugouLogin() -> R.string.register_phone_tip
            else -> R.string.register_phone_tip
        }
        b.etRegisterPhone.setHint(hintRes)
        b.tvRegisterTip.setText(tipsRes)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_register
    }

    override fun supportNewMessageAlert(): Boolean {
        return false
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The language label is hidden, though its text and click handler are still set below.
        invisible(b.tvLanguage)
        b.tvLanguage.text = getLanguage()
        b.tvLanguage.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                languageHelper.chooseLanguage(this@BaseLoginActivity)
            }
        })
        // The title switches to the work title when CommonUtils.checkIsWork() is true.
        b.setAppTitle(getString(if (CommonUtils.checkIsWork()) R.string.work_app_title else R.string.app_name))
        b.setShareChannelText(getString(R.string.share_channel_hg_text))
        setClickListener()
        visibleOrGone(App.instance.isDevelop(), b.tvCheckZoneCode)
    }

    private fun getLanguage(): String {
        // Starts from the simplified_chinese string and compares it with the LanguageType values.
        // CHINESE shows R.string.language, ENGLISH keeps simplified_chinese, and FOLLOW_SYSTEM
        // chooses by the device locale's language code. Any other value is returned unchanged.
        var language = getString(R.string.simplified_chinese)
        if (language == LanguageType.CHINESE.language) {
            language = getString(R.string.language)
        } else if (language == LanguageType.ENGLISH.language) {
            language = getString(R.string.simplified_chinese)
        } else if (language == LanguageType.FOLLOW_SYSTEM.language) {
            language = if (Locale.getDefault().language == Locale.SIMPLIFIED_CHINESE.language) {
                getString(R.string.simplified_chinese)
            } else {
                getString(R.string.language)
            }
        }
        return language
    }

    /**
     * Returns a map whose "canClick" entry depends on operateType and whose "errorMessage" is
     * always an empty string. Mode 0 needs isClickableForLogin and a ticked cbReadService, mode 1
     * needs isMobile, mode 3 uses isClickableForCode and mode 9 uses isClickableForDeputyBind. Any
     * other mode only checks StringUtil.isVerifyCode.
     */
    open fun isInputSomethingRight(content: String): Map<String, Any> {
        val canClick = when (operateType) {
            9 -> {
                isClickableForDeputyBind(content)
            }
            0 -> {
                isClickableForLogin(content) && b.cbReadService.isChecked
            }
            3 -> isClickableForCode(content)
            1 -> {
                isMobile(content)
            }
            else -> StringUtil.isVerifyCode(content)
        }
        return mapOf("canClick" to canClick, "errorMessage" to "")
    }

    private fun isClickableForCode(password: String): Boolean {
        // In hugou mode the input must pass StringUtil.isVerifyCode. Otherwise only its length is
        // checked: 6 to 16 characters, so "12345" fails and "123456" passes.
        return if (isHugouLogin()) {
            StringUtil.isVerifyCode(password)
        } else {
            password.length in 6..16 && password.isNotEmpty()
        }
    }

    private fun setClickListener() {
        // One SingleClickListener is shared by the five views below and dispatches on view
        // identity. Any other view falls through and does nothing.
        val listener = object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                when (v) {
                    // Tapping the country code only shows a "+86" snack. The code text is changed
                    // only by a country result in onActivityResult.
                    b.tvCountry -> v.snack("+86")
                    b.llOtherLogin -> {
                        // 其他登录方式 模板页
                        val config = TemplateConfig.build()
                            .setId("OTHER_LOGIN_TYPE")
                            .setSubTitle(context.getString(R.string.back_phone_login))
                            .setTitle(context.getString(R.string.other_login_methods))
                            .get()
                        // Opens the template detail page configured with id OTHER_LOGIN_TYPE,
                        // passing the config as a Parcelable extra.
                        ARouter.getInstance()
                            .build("/template/common/detail/activity")
                            .withParcelable("config", config)
                            .navigation(this@BaseLoginActivity)
                    }
                    b.cbVerifyCodeLogin -> changePhoneLoginType(true)
                    b.cbPwdLogin -> changePhoneLoginType(false)
                    // Opens the country picker. This view is visible only in develop builds (see
                    // initView).
                    b.tvCheckZoneCode -> {
                        CountryAndRegionActivity.startActivity(this@BaseLoginActivity)
                    }
                    else -> {
                    }
                }
            }
        }
        setViews(
            listener,
            b.tvCountry,
            b.llOtherLogin,
            b.cbPwdLogin,
            b.cbVerifyCodeLogin,
            b.tvCheckZoneCode
        )
    }


    /**
     * The two checkboxes act as a pair of tabs. Both isChecked states are set explicitly because a
     * click toggles a CheckBox, so tapping the selected tab again would otherwise uncheck it. The
     * selected tab gets divideColor and titleTextColor, and the other gets appBg and subTextColor.
     * The matching verifyCodeLoginView or pswLoginView is then called.
     */
    private fun changePhoneLoginType(isVerifyCodeLogin: Boolean) {
        if (isVerifyCodeLogin) {
            b.cbVerifyCodeLogin.isChecked = true
            b.cbPwdLogin.isChecked = false
            b.cbVerifyCodeLogin.setBackgroundColor(
                getAttrColor(
                    this,
                    R.styleable.app_color_attrs_divideColor
                )
            )
            b.cbVerifyCodeLogin.setTextColor(
                getAttrColor(
                    this,
                    R.styleable.app_color_attrs_titleTextColor
                )
            )

            b.cbPwdLogin.setBackgroundColor(
                getAttrColor(this, R.styleable.app_color_attrs_appBg)
            )
            b.cbPwdLogin.setTextColor(
                getAttrColor(
                    this,
                    R.styleable.app_color_attrs_subTextColor
                )
            )
            verifyCodeLoginView()
        } else {
            b.cbVerifyCodeLogin.isChecked = false
            b.cbPwdLogin.isChecked = true

            b.cbVerifyCodeLogin.setBackgroundColor(
                getAttrColor(this, R.styleable.app_color_attrs_appBg)
            )
            b.cbVerifyCodeLogin.setTextColor(
                getAttrColor(
                    this,
                    R.styleable.app_color_attrs_subTextColor
                )
            )

            b.cbPwdLogin.setBackgroundColor(
                getAttrColor(this, R.styleable.app_color_attrs_divideColor)
            )
            b.cbPwdLogin.setTextColor(
                getAttrColor(
                    this,
                    R.styleable.app_color_attrs_titleTextColor
                )
            )
            pswLoginView()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // This country-result branch is tested before the RESULT_OK branch and needs result
            // code 10002. The chosen code is shown with a "+" prefix, so code 86 becomes "+86".
            requestCode == 10001 && resultCode == 10002 -> {
                val pinYinCityBean = data?.getSerializableExtra("country") as PinYinCityComparator.CityBean<*>
                b.tvCountry.text = "+${pinYinCityBean.code}"
            }
            resultCode == Activity.RESULT_OK -> {
                when (requestCode) {
                    // A RESULT_OK for request 9929 closes this screen.
                    9929 -> {
                        finish()
                    }
                    10000 -> {
                        // The agreement page returned OK, so the agreement counts as accepted in
                        // both the screen's checkbox and any open confirm dialog.
                        b.cbReadService.isChecked = true
                        confirmDialog?.setCheckBoxValue(true)
                    }
                }
            }
        }
    }

    override fun showToolbar(): Boolean {
        return false
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /** 手机号按 3-4-4 插入空格，最多保留 11 位数字 */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Formatting runs only for phone entry: modes 0 and 9 when not in hugou mode, and mode 1
        // in every case.
        if (!((operateType == 9 || operateType == 0) && !isHugouLogin() || operateType == 1)) {
            return
        }
        if (s.isNullOrEmpty()) {
            return
        }
        // The text is split into the part before the edit, the inserted chunk, and the part after
        // it. The local named before shadows the parameter and holds the text after the edit.
        // count11 counts the digits outside the edit, with spaces ignored.
        val start1 = s.subSequence(0, start)
        val count1 = s.subSequence(start, (start + count))
        val before = s.subSequence(start + count, s.length)
        val count11 = before.toString().replace(" ", "").length + start1.toString().replace(" ", "").length
        if (count11 > 11) {
            return
        }
        // The inserted chunk is trimmed to the room left under 11 digits. With 9 digits already
        // present, pasting "12345" keeps only "12".
        val changeText = if (count1.toString().replace(" ", "").length > 11 - count11) {
            count1.toString().replace(" ", "").subSequence(0, 11 - count11)
        } else {
            count1
        }
        val result = "$start1$changeText$before"
        val sb = StringBuilder()
        // Spaces are dropped except at indexes 3 and 8. When the builder reaches length 4 or 9 and
        // its last character is not a space, a space is inserted before that character. Tracing
        // "13812345678" gives "138 1", then "138 1234 5", and finally "138 1234 5678".
        for (i in result.indices) {
            if (i != 3 && i != 8 && result[i] == ' ') {
                continue
            } else {
                sb.append(result[i])
                if (sb.length == 4 || sb.length == 9) {
                    if (sb[sb.length - 1] != ' ') {
                        sb.insert(sb.length - 1, ' ')
                    }
                }
            }
        }
        // The text is rewritten only when formatting changed it. If this watcher is attached to
        // b.etRegisterPhone, setText calls onTextChanged again, and this comparison stops that
        // loop once the text is already formatted. The cursor is then moved to the end.
        if (sb.toString() != result.toString()) {
            val newString = sb.toString()
            b.etRegisterPhone.setText(Editable.Factory.getInstance().newEditable(newString))
            val textTrim = b.etRegisterPhone.text.toString()
            b.etRegisterPhone.setSelection(textTrim.length)
        }
    }

    fun showRuleComfirmDialog(lisener: () -> Unit) {
        // A new dialog replaces any earlier one in confirmDialog. Its confirm button starts half
        // transparent and not clickable.
        confirmDialog = CommonConfirmDialog(this)
        val mDrawable = getDrawable(R.drawable.read_agreement_style)
        mDrawable?.let {
            // The agreement checkbox is added only when the drawable loads.
            confirmDialog?.setCheckBox(getString(R.string.I_have_read_and_agreed), it)
        }
        confirmDialog?.setTitle(R.string.rule)
        confirmDialog?.setData(R.string.user_Service_and_Privacy_Agreement)
        confirmDialog?.setDataColor(
            getAttrColor(
                this,
                R.styleable.app_color_attrs_platformWorkColor
            )
        )
        confirmDialog?.setConfirmText(R.string.login)
        confirmDialog?.setCancelText(R.string.cancel_login)
        confirmDialog?.setConfirmAlpha(0.5f)
        confirmDialog?.setConfirmClickAble(false)
        // Ticking the dialog's box makes confirm fully opaque and clickable, and unticking
        // reverses this. Either way the state is copied into cbReadService, which
        // isInputSomethingRight checks in mode 0.
        confirmDialog?.setOnCheckBoxCheckListener { buttonView, isChecked ->
            if (isChecked) {
                confirmDialog?.setConfirmAlpha(1f)
            } else {
                confirmDialog?.setConfirmAlpha(0.5f)
            }
            b.cbReadService.isChecked = isChecked
            confirmDialog?.setConfirmClickAble(isChecked)
        }
        // Tapping the agreement text opens the agreement page with request 10000, the same flow as
        // tvServiceAgreement.
        confirmDialog?.setDataContentClickListener {
            entryPointFromActivity(UserEntryPoint::class.java)
                .getAgreementApiImpl()
                .jumpCurrentGouUserAgreeMentForResult(
                    this,
                    b.cbReadService.isChecked,
                    10000
                )
        }
        // The caller's lambda runs when confirm is tapped, which is possible only while the box is
        // ticked.
        confirmDialog?.setSureResponse(lisener)
        confirmDialog?.show()
    }

}
