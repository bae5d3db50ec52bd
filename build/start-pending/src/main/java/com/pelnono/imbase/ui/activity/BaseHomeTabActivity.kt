package com.pelnono.imbase.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import com.pelnono.audit.viewmodel.MediaFileDownloadViewModel
import com.pelnono.base.databinding.ActivityContainerBinding
import com.pelnono.base.ui.BaseFragment
import com.pelnono.device.model.YHMonitors
import com.pelnono.im.netty.NettyTcpClient
import com.pelnono.imbase.R
import com.pelnono.imbase.ui.fragment.ChatLogFragment

/**
 * The home screen. It shows one tab's fragment at a time in its container; each tab's fragment
 * comes from assembleTabFragmentData, and the chat log (an app id no tab claims) comes first.
 */
abstract class BaseHomeTabActivity : Hilt_BaseHomeTabActivity<ActivityContainerBinding>() {

    lateinit var yhMonitors: YHMonitors

    lateinit var nettyTcpClient: NettyTcpClient

    val mediaFileDownLoadViewModel: MediaFileDownloadViewModel by viewModels()

    private var current: BaseFragment? = null

    /** The fragment of the tab whose app id is [mAppId]. */
    abstract fun assembleTabFragmentData(mAppId: String): BaseFragment

    override fun getLayoutId(): Int = R.layout.activity_container

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        showTab("")
    }

    /** Shows the tab of [appId] in place of the current one. */
    fun showTab(appId: String) {
        val fragment = assembleTabFragmentData(appId)
        supportFragmentManager.beginTransaction().replace(R.id.fl_container, fragment).commitNow()
        current = fragment
        resetSubTitle()
    }

    fun currentFragment(): BaseFragment? = current

    /** The chat log tab, or null while another tab shows. */
    open fun getChatFragment(): ChatLogFragment? = current as? ChatLogFragment

    /** Sets the chat log's subtitle; the work home shows its enterprise there. */
    open fun resetSubTitle() {}

    /** Runs after the offline messages were fetched. */
    open fun afterGetOffline() {}
}
