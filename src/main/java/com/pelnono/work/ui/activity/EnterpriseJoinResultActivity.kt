/*
 * Shows a waiting-for-approval screen after a user applies to join an enterprise, and sets up an
 * IM connection meanwhile. On setup it copies the cached user's id, key and avatar, asks the IM
 * view model for a server address, and starts the Netty client once an address arrives. When a
 * BusEvent is posted, it saves the enterprise ciphers and passes the stored registration data to
 * the enterprise login choice. Pressing back exits the account before the screen closes.
 */
package com.pelnono.work.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.pelnono.base.App
import com.pelnono.base.extensions.visible
import com.pelnono.base.model.GetUserInfo
import com.pelnono.im.netty.NettyTcpClient
import com.pelnono.im.queue.YhMessageManager
import com.pelnono.im.viewModel.ImViewModel
import com.pelnono.user.databinding.ActivityEnterpriseJoinResultBinding
import com.pelnono.work.R
import com.pelnono.work.model.entity.RegisterEnterpriseModel
import com.pelnono.work.viewmodel.EnterpriseLoginViewModel
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import event.BusEvent
import app.logging.Logger
import org.greenrobot.eventbus.ThreadMode

/**
 * 描述: 加入企业结果界面
 */
@AndroidEntryPoint
class EnterpriseJoinResultActivity : Hilt_EnterpriseJoinResultActivity<ActivityEnterpriseJoinResultBinding>() {

    companion object {
        const val DATA = "data"

        fun startActivity(act: Activity) {
            val intent = Intent(act, EnterpriseJoinResultActivity::class.java)
            // Launched for a result with request code 1001, so the caller can react when this
            // screen finishes.
            act.startActivityForResult(intent, 1001)
        }


        /**
         * A null or empty address only closes the progress dialog. Otherwise the address is handed
         * to the client before init is called, so init runs with the new address.
         */
        private fun onImServiceChanged(context: EnterpriseJoinResultActivity, ip: String?) {
            if (ip.isNullOrEmpty()) {
                context.dismissDialog()
            } else {
                Logger.logInfo(YhMessageManager.TAG, "nettyTcpClient.init")
                context.nettyTcpClient.upNettyTcpClient(ip)
                context.nettyTcpClient.init()
            }
        }

    }

    lateinit var nettyTcpClient: NettyTcpClient
    private var userId: Long = 0
    private val imViewModel by viewModels<ImViewModel>()
    var userInfo: GetUserInfo = App.instance.getUserInfo
    lateinit var registerEnterpriseModel: RegisterEnterpriseModel
    private var userKey: String = ""
    private var userAvatar: String = ""
    val viewModel: EnterpriseLoginViewModel by viewModels()

    private var cachedUserInfo: GetUserInfo

    /**
     * Captured when the activity object is built, before initValue copies its id, key and avatar
     * into the fields above.
     */
    init {
        cachedUserInfo = App.instance.getUserInfo
    }

    private fun logoutAccount() {
        App.instance.exitAccount()
    }

    //ribbon请求服务之后获取IP方式
    private fun observeImService() {
        // The request is sent before observing. Each address the LiveData then emits goes through
        // onImServiceChanged.
        imViewModel.ribbonServer()
        imViewModel.imService.observe(this) {
            onImServiceChanged(this, it)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: BusEvent) {
        // Any BusEvent triggers this, whatever its content. Both entities must be present, or
        // nothing happens.
        val addEnterpriseEntity = registerEnterpriseModel.addEnterpriseEntity
        val enterpriseLoginEntity = registerEnterpriseModel.enterpriseLoginEntity
        if (enterpriseLoginEntity != null && addEnterpriseEntity != null) {
            viewModel.saveEnterpriseCiphers(addEnterpriseEntity)
            viewModel.chooseLoginEnterpriseResult(
                addEnterpriseEntity,
                enterpriseLoginEntity,
                registerEnterpriseModel
            )
        }
    }

    override fun initValue() {
        super.initValue()
        userId = cachedUserInfo.id
        userKey = cachedUserInfo.key
        userAvatar = cachedUserInfo.avatar ?: ""
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(getString(R.string.enterprise_join_add_approve))
        b.tvResult.visible()
        b.tvResult.text = getString(R.string.apply_wait)
        //连接im服务
        observeImService()
        // Registers this screen for BusEvent delivery. Because of the subscriber's
        // ThreadMode.MAIN, the event method runs on the main thread.
        EventBus.getDefault().register(this)
    }

    override fun onBackPressed() {
        // The account is exited before the default back handling closes the activity.
        logoutAccount()
        super.onBackPressed()
    }

    override fun supportNewMessageAlert(): Boolean = false

    override fun getLayoutId(): Int = R.layout.activity_enterprise_join_result

}
