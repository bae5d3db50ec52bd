/*
 * Shows two account-binding rows and lets the user unbind or bind each one. One row is filled from
 * the view model's authorization list and unbinds through a confirm dialog and
 * `deleteAuthorization`. The other row tracks the "Zenrezo" binding through `BindAuthUtils`.
 * `zenreZoAuth` holds the currently bound entity: it is set by the initial query and the add
 * listener, and cleared when an unbind succeeds. `isBangs` records whether the list held a type 0
 * item. The add listener is registered in `bindEventListener` and removed in `onDestroy`.
 */
package com.pelnono.user.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.logging.Logger
import app.platform.PlatformRoleChecker
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityAccountAuthorizationBinding
import com.pelnono.user.model.entity.DelAccountAuthorizationParam
import com.pelnono.user.model.entity.UserAuthEntity
import com.pelnono.user.utils.BindAuthUtils
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.user.viewmodel.AccountAuthorizationViewModel

class AccountAuthorizationActivity : BaseBindActivity<ActivityAccountAuthorizationBinding>() {
    private val viewModel: AccountAuthorizationViewModel by viewModels()
    private var isBangs = false
    private var zenreZoAuth: UserAuthEntity? = null
    override fun bindEventListener() {
        super.bindEventListener()
        // Both rows share one click listener, which dispatches on the tapped view.
        singleClickListener.setViews(b.slvRegisterContent, b.cellHugouZenrezo)
        BindAuthUtils.instance.setOnAddUserAuthListener {
            Logger.logWarn("sgl", "addUserAuth=======")
            // Only the "Zenrezo" platform updates this screen. Other platforms are ignored.
            when (it.platform) {
                "Zenrezo" -> {
                    zenreZoAuth = it
                    setZenreZoAuthText(it)

                }
            }
        }
    }

    var singleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v) {
                b.slvRegisterContent -> {
                    doAppleAuth()
                }

                b.cellHugouZenrezo -> {
                    doZenreZoAuth()
                }
            }
        }
    }

    private fun doAppleAuth() {
        // `isBangs` becomes true only once the authorization list has held a type 0 item, so an
        // unbound row shows a toast instead of the dialog.
        if (!isBangs) {
            ToastUtils.success(R.string.no_bind)
            return
        }
        val name = getString(R.string.other_app_account_apple)
        CommonConfirmDialog(getContext()).run {
            setTitle(R.string.pop_title_normal)
            setData(
                resources.getString(
                    R.string.remove_other_app_account_tip,
                    name,
                )
            )
            setConfirmText(R.string.set_account_un_bind, true)
            // Only confirming the dialog sends the delete request; dismissing it leaves the
            // binding unchanged.
            setSureResponse {
                removeAccount()
            }
            show()
        }
    }

    private fun doZenreZoAuth() {
        // With no bound entity, a tap starts authorization, and its result comes back through the
        // add listener. Otherwise the tap opens the view model's unbind dialog for that entity.
        zenreZoAuth.let {
            if (it == null) {
                BindAuthUtils.instance.startAuth(this)
            } else {
                viewModel.showUnbindDialog(this,it)
            }
        }
    }

    private fun observerViewModel() {
        viewModel.run {
            authorizations.observe(this@AccountAuthorizationActivity) { it ->
                for (item in it) {
                    // Only type 0 items fill the row and other types are skipped. If several type
                    // 0 items arrive, the last one's name is shown.
                    when (item.type) {
                        0 -> {
                            isBangs = true
                            setIosValue(item.name.orEmpty())
                        }
                    }
                }
            }
            // Clearing zenreZoAuth makes the next tap on the cell start authorization again
            // instead of opening the unbind dialog.
            unbindResult.observe(this@AccountAuthorizationActivity) {
                b.cellHugouZenrezo.setStyleText(getString(R.string.no_bind))
                zenreZoAuth = null
            }
            // A null reply is a failed delete, so the row keeps the account it shows.
            errorMessage.observe(this@AccountAuthorizationActivity) {
                if (it != null) setIosValue(getString(R.string.no_bind))
            }
        }
    }

    private fun removeAccount() {
        val pars = DelAccountAuthorizationParam()
        // Type 0 matches the items that `observerViewModel` uses for this row.
        pars.type = 0
        viewModel.deleteAuthorization(pars)
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_account_authorization
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(getString(R.string.account_authorization))
        // `LiveData` passes its latest value to an observer when that observer becomes active, so
        // starting the load before observing does not lose the result.
        viewModel.loadAuthorizations()
        observerViewModel()
        // The Zenrezo row is shown only when `platformCode` is 1; otherwise it is set to gone.
        b.cellHugouZenrezo.visibleOrGone(PlatformRoleChecker.platformCode == 1)
        // State changes only when the query reports true; otherwise the row keeps its layout text.
        BindAuthUtils.instance.queryUserAuth { boolean, info ->
            if (boolean) {
                zenreZoAuth = info
                setZenreZoAuthText(info)
            }
        }
    }

    private fun setZenreZoAuthText(userAuthEntity: UserAuthEntity?) {
        // This fixed label stays until the user lookup calls back with a nickname.
        b.cellHugouZenrezo.setStyleText("用户")
        UserCheckUtils.instance.loadUserOrDefault(userAuthEntity!!.platformUserId) {
            Logger.logWarn("sgl", "sgl====" + it.nickName)
            b.cellHugouZenrezo.setStyleText(it.nickName)
        }
    }

    private fun setIosValue(text: String) {
        b.slvRegisterContent.setStyleText(text)
    }


    override fun onDestroy() {
        // Clearing the listener stops later bind events from updating this destroyed screen.
        BindAuthUtils.instance.setOnAddUserAuthListener(null)
        super.onDestroy()
    }

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    AccountAuthorizationActivity::class.java
                )
            )
        }
    }

}
