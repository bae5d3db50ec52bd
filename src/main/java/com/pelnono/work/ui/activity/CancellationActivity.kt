/*
 * Drives an SMS-code confirmation screen that ends in a cancellation or quit request chosen by the
 * integer "from" extra. Callers open it through the companion `startActivity` overloads, and
 * `getIntentData` reads those extras back into fields. The get-code button sends an SMS to a phone
 * picked from `from`. The confirm button checks the typed code and asks `LoginViewModel` to verify
 * it. When `verifyResult` is true, its observer sends one of three cancellation requests, and most
 * success paths log out, close activities and open `CancellationResultActivity`.
 */
package com.pelnono.work.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.activity.viewModels
import androidx.lifecycle.Observer

import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.setViews
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.utils.ToastUtils
import com.pelnono.imbase.model.entity.CodeBase
import com.pelnono.user.model.param.SendSmsCodeParam
import com.pelnono.user.model.param.VerifySmsCodeParam
import com.pelnono.user.ui.CancellationResultActivity
import com.pelnono.user.viewmodel.LoginViewModel
import com.pelnono.work.R
import com.pelnono.work.db.EnterpriseDb
import com.pelnono.work.model.entity.CancelCancellationEntity
import com.pelnono.work.model.entity.EnterpriseLoginBean
import com.pelnono.work.model.entity.EnterpriseLoginEntity
import com.pelnono.work.model.entity.PersonnelsBean
import com.pelnono.work.model.param.ApplyCancellationEnterpriseByKeyParam
import com.pelnono.work.utils.BusinessUtil
import com.pelnono.work.viewmodel.CancellationViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.logging.Logger

@AndroidEntryPoint
class CancellationActivity : Hilt_CancellationActivity(), TextWatcher {

    /**
     * All three overloads write the "from" key; the other keys must match `getIntentData` exactly,
     * including the "enterprisetLoginEntity" spelling.
     */
    companion object {
        fun startActivity(context: Activity, from: Int) {
            val intent = Intent(context, CancellationActivity::class.java)
            intent.putExtra("from", from)
            context.startActivity(intent)
        }

        fun startActivity(context: Activity, from: Int, entity: CancelCancellationEntity?, userId: Long) {
            val intent = Intent(context, CancellationActivity::class.java)
            intent.putExtra("from", from)
            intent.putExtra("entity", entity)
            intent.putExtra("user_id", userId)
            context.startActivity(intent)
        }

        fun startActivity(context: Activity, from: Int, table: EnterpriseLoginBean?, personnels: PersonnelsBean?, enterpriseLoginEntity: EnterpriseLoginEntity?) {
            val intent = Intent(context, CancellationActivity::class.java)
            intent.putExtra("from", from)
            intent.putExtra("enterpriseLoginBean", table)
            intent.putExtra("personnels", personnels)
            intent.putExtra("enterprisetLoginEntity", enterpriseLoginEntity)
            context.startActivity(intent)
        }
    }

    /**
     * `from` 81 or 83 selects the first SMS type value and anything else the second; `sendSmsCode`
     * makes the same split, so the type sent and the type verified agree.
     */
    private val clickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v) {
                loginBtn -> {
                    // The SMS type depends on the entry point passed in "from"
                    if (from == 81 || from == 83) {
                        verifySmsCode(539075)
                    } else {
                        verifySmsCode(539077)
                    }
                }
                getCode -> {
                    sendSmsCode()
                }
            }
        }
    }

    val viewModel: LoginViewModel by viewModels()

    val cancelViewModel: CancellationViewModel by viewModels()

    val mLoginViewModel: LoginViewModel by viewModels()

    /**
     * Decides which phone is used, which SMS type is used and which request follows verification;
     * it stays 0 when the extra is absent.
     */
    private var from = 0

    private var userId = 0L

    /**
     * Nothing here reassigns it, so every verify request carries 0.
     */
    private var accountType = 0

    /**
     * Read once when the activity is constructed; `getTargetPhone` uses its account when `from` is
     * 81 or 82.
     */
    var getUserInfo: GetUserInfo = App.instance.getUserInfo

    private var enterpriseLoginBean: EnterpriseLoginBean? = null

    private var personnels: PersonnelsBean? = null

    private var enterpriseLoginEntity: EnterpriseLoginEntity? = null

    /**
     * A non-null send result shows a toast and starts the countdown; null resets the button text
     * so the user can ask again.
     */
    override fun getData() {
        super.getData()
        mLoginViewModel.sendCodeResult.observe(this, Observer {
            if (it != null) {
                ToastUtils.success(R.string.success_sendCode_hint)
                countDown()
            } else {
                setGetCodeText(R.string.app_retrieve_code)
            }
        })

        // On true, `from` 81 calls `verifyCancelCode`, 83 calls `applyEnterpriseCancellation` and
        // 84 calls `applyCancellationByKey`; any other value verifies again with the second SMS
        // type. On false, an error tip is shown.
        viewModel.verifyResult.observe(this, Observer {
            if (it) {
                if (from == 81) {
                    verifyCancelCode()
                } else if (from == 83) {
                    applyEnterpriseCancellation()
                } else if (from == 84) {
                    applyCancellationByKey()
                } else {
                    verifySmsCode(539077)
                }
            } else {
                setErrorTipText(R.string.verify_code_error_tip)
            }
        })
    }

    /**
     * The account is exited and the activities tracked by `AppManager` are finished before the
     * result screen starts with `from` 0.
     */
    private fun exitToResult() {
        App.instance.exitAccount()
        AppManager.instance().finishAllActivity()
        val intent = Intent(this@CancellationActivity, CancellationResultActivity::class.java)
        intent.putExtra("from", 0)
        startActivity(intent)
    }

    /**
     * When `BusinessUtil` holds no enterprise table nothing happens, so the user stays here.
     * Otherwise status 2 is set in memory, `saveOrInsert` runs in the first block and
     * `exitToResult` in the second.
     */
    private fun updateEnterpriseStatus() {
        val enterpriseTable = BusinessUtil.instance.enterpriseTable
        enterpriseTable?.let {
            it.enterprise.status = 2
            roomIoMain({
                EnterpriseDb.instance().enterpriseDao().saveOrInsert(it)
            }, {
                exitToResult()
            })
        }
    }

    private fun applyEnterpriseCancellation() {
        val param = ApplyCancellationEnterpriseByKeyParam()
        // Both `personnels` and its `userId` must be non-null, which only the third
        // `startActivity` overload supplies; otherwise this throws. A null `enterpriseLoginEntity`
        // turns the key into the text "null".
        param.userId = personnels!!.userId!!
        param.code = getEtText()
        param.key = enterpriseLoginEntity?.key.toString()
        cancelViewModel.applyCancellationByKey(param)
        // A null result or any value other than 0L leads to `exitToResult`; only 0L keeps the user
        // on this screen.
        cancelViewModel.applyByKeyResult.observe(this, Observer { result ->
            if (result == null || result != 0L) {
                exitToResult()
            }
        })
    }

    /**
     * Builds the same parameters as `applyEnterpriseCancellation` but calls `quitEnterprise`, and
     * on a true result it only logs, without navigating.
     */
    private fun applyCancellationByKey() {
        val param = ApplyCancellationEnterpriseByKeyParam()
        param.userId = personnels!!.userId!!
        param.code = getEtText()
        param.key = enterpriseLoginEntity?.key.toString()
        cancelViewModel.quitEnterprise(param)
        cancelViewModel.quitResult.observe(this, Observer { result ->
            if (result) {
                Logger.logWtf("CommonUtils.getInstance().logout(context, \"\", getUserInfo)")
            }
        })
    }

    private fun verifyCancelCode() {
        cancelViewModel.applyCancellation(CodeBase(getEtText()))
        // A null result or any non-zero result goes on to `updateEnterpriseStatus`, which exits
        // after saving.
        cancelViewModel.applyResult.observe(this@CancellationActivity, Observer { result ->
            if (result == null || result != 0L) {
                updateEnterpriseStatus()
            }
        })
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // The activity itself is the text watcher for the code field.
        clickListener.setViews(getCode, loginBtn)
        editText.addTextChangedListener(this)
    }

    override fun getIntentData() {
        super.getIntentData()
        // Each serializable extra is cast only when present, so missing ones leave their field
        // null; a missing user_id gives 0.
        from = intent.getIntExtra("from", 0)
        userId = intent.getLongExtra("user_id", 0)
        if (intent.getSerializableExtra("enterpriseLoginBean") != null) {
            enterpriseLoginBean = intent.getSerializableExtra("enterpriseLoginBean") as EnterpriseLoginBean
        }
        if (intent.getSerializableExtra("personnels") != null) {
            personnels = intent.getSerializableExtra("personnels") as PersonnelsBean
        }
        if (intent.getSerializableExtra("enterprisetLoginEntity") != null) {
            enterpriseLoginEntity = intent.getSerializableExtra("enterprisetLoginEntity") as EnterpriseLoginEntity
        }
    }

    /**
     * The watcher callbacks only log, so no checking happens while the user types.
     */
    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        Logger.logWtf("beforeTextChanged")

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        Logger.logWtf("onTextChanged")
    }


    /**
     * 获取要登录的手机号
     */
    private fun getTargetPhone(): String? {
        // From 81 or 82 use the signed-in account; every other value uses the personnel's mobile,
        // which is null when no personnels extra was passed.
        return when {
            from == 81 || from == 82 -> getUserInfo.account
            else -> personnels?.mobile
        }
    }

    private fun sendSmsCode() {
        // A null target returns without sending and without any message.
        val target = getTargetPhone() ?: return
        val param = if (from == 81 || from == 83) {
            SendSmsCodeParam(target, 0, 539075)
        } else {
            SendSmsCodeParam(target, 0, 539077)
        }
        mLoginViewModel.sendSmsCode(this, param)
    }

    private fun verifySmsCode(smsType: Int) {
        val code = getEtText()
        val target = getTargetPhone()
        val param = if (target == null) null else VerifySmsCodeParam(target, accountType, smsType, code)
        // The length must be between 6 and 16 inclusive. For example, 5 characters show the error
        // toast, and 6 characters send the request only if a target phone exists; otherwise
        // nothing happens.
        if (code.length in 6..16) {
            if (param != null) {
                viewModel.verifySmsCode(param)
            }
        } else {
            //设置错误提示
            ToastUtils.error(R.string.error_login_hint)
        }

    }

    /**
     * Sets the enterprise-dissolve title before `setCancellationView` builds the form.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.enterprise_dissolve)
        setCancellationView()
    }
}
