package com.pelnono.imbase.ui.fragment

import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.room.InvalidationTracker
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.belong.BelongPicker
import app.callback.ContextCallback
import app.callback.TitleCallback
import com.pelnono.audio.api.IAudioHomePage
import com.pelnono.base.App
import com.pelnono.base.listener.OnItemCheckListener
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.widget.CommonActionPopWindow
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.MsgLogAdapter
import com.pelnono.imbase.adapter.itemView.MsgLogToolItemView
import com.pelnono.imbase.ui.activity.messagegroup.MessageGroupListActivity
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.vo.MsgListVo
import com.pelnono.user.ui.MenuActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The chat log tab: the sessions list (top first, then newest) with a head title, a subtitle and a
 * top-right menu. Item checks go to the listener the home screen sets; the work app's subclass
 * adds its menu entries. The title bar's left end (the user's avatar) opens the personal menu.
 */
@AndroidEntryPoint
open class ChatLogFragment : Hilt_ChatLogFragment(), OnItemCheckListener<MsgListVo> {

    lateinit var iOwnerZalraTec: ContextCallback

    lateinit var deviceMainHome: BelongPicker

    lateinit var audioMainHome: IAudioHomePage

    lateinit var iWorkOrderCommunity: TitleCallback

    lateinit var mMsgToolItemView: MsgLogToolItemView

    private var onItemCheckListener: OnItemCheckListener<MsgListVo>? = null

    private var headTitle: String? = null

    private var subTitle: String? = null

    val adapter = MsgLogAdapter()

    override fun getLayoutId(): Int = R.layout.frag_base_paging_list

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        toolbar?.apply {
            headTitle = this@ChatLogFragment.headTitle; subTitle = this@ChatLogFragment.subTitle
            appAvatar = App.instance.getUserInfo.avatar
            setBackClickListener { MenuActivity.startActivity(requireActivity()) }
            rightList = arrayListOf(HeadEntity(getString(R.string.iconfont_add_group), getString(R.string.add)))
            setItemClickListener { view, _, _ -> showRightMenu(view) }
        }
        mMsgToolItemView.onItemCheckListener = this
        mMsgToolItemView.onItemActionClickListener = { actionType, item -> itemActionClickListener(actionType, item) }
        adapter.mMsgLogToolItemView = mMsgToolItemView
        val list = RecyclerView(requireContext())
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        (view as? ViewGroup)?.addView(list)
    }

    override fun initValue() {
        super.initValue()
        refreshSessions()
        ImDb.instance().invalidationTracker.addObserver(sessionsChanged)
    }

    /** The sessions table changed (a message came, a chat was read): the list is reloaded. */
    private val sessionsChanged = object : InvalidationTracker.Observer(arrayOf("msgList")) {
        override fun onInvalidated(tables: Set<String>) = refreshSessions()
    }

    override fun onDestroyView() {
        ImDb.instance().invalidationTracker.removeObserver(sessionsChanged)
        super.onDestroyView()
    }

    /** Reloads the sessions list from the local sessions table. */
    fun refreshSessions() {
        lifecycleScope.launch(Dispatchers.IO) {
            val sessions = ImDb.instance().msgListDao().queryGroupMessageAll
            withContext(Dispatchers.Main) {
                adapter.submitData(lifecycle, PagingData.from(sessions))
            }
        }
    }

    fun setOnItemCheckListener(listener: OnItemCheckListener<MsgListVo>?) {
        onItemCheckListener = listener
    }

    fun getOnItemCheckListener(): OnItemCheckListener<MsgListVo>? = onItemCheckListener

    fun setHeadTitle(title: String?) {
        headTitle = title
        toolbar?.headTitle = title
    }

    fun setSubTitle(title: String?) {
        subTitle = title
        toolbar?.subTitle = title
    }

    /** The entries of the top-right menu. */
    open fun getHomeClickRightMenus(): ArrayList<BottomMenuEntity> = ArrayList()

    /** The top-right menu: the entries of [getHomeClickRightMenus], then scan. */
    private fun showRightMenu(anchor: android.view.View) {
        val menus = getHomeClickRightMenus()
        menus.add(BottomMenuEntity(R.string.iconfont_scan_code, R.string.pop_menu_scan))
        CommonActionPopWindow(requireContext(), menus).apply {
            setItemClickListener { _, entity, _ ->
                dismiss()
                if (entity.text == R.string.pop_menu_scan) showScanFunctionPermitDialog()
                else rightTopItemClickAction(getString(entity.text))
            }
        }.showAtBottom(anchor)
    }

    /** A tap on a top-right menu entry, by its label: the message group entry opens the user's message groups. */
    open fun rightTopItemClickAction(menuText: String) {
        if (menuText == getString(R.string.message_group)) MessageGroupListActivity.startActivity(requireActivity())
    }

    /** A tap on an action of a workbench item in the list. */
    open fun itemActionClickListener(actionType: Int, msgListVo: MsgListVo) {}

    override fun check(item: MsgListVo, position: Int) {
        onItemCheckListener?.check(item, position)
    }

    open fun showScanFunctionPermitDialog() {}
}
