/*
 * Shows a four-column grid of chat function menu items built by ChatMenuUtils.getFuncMenuList.
 * createFragment puts the function type, chat type, friend and self flags, and the group table
 * into the arguments, and getIntentData reads them back. The menu callback is set directly on the
 * instance and handed to the adapter in initView. Events from the default EventBus rebuild the
 * list when a new group table arrives or refresh the file backgrounds.
 */
package com.pelnono.imbase.ui.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import app.chat.callback.MenuChooseListener

import events.FileBgEvent
import chat.state.GroupHolder

import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setViewWidth
import com.pelnono.base.ui.BaseDialogFragment
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.ChatFuncTypeAdapter
import com.pelnono.imbase.utils.ChatMenuUtils
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.media.decoration.GridSpaceDecoration

import org.greenrobot.eventbus.ThreadMode

import app.logging.Logger

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ChatFunctionTypeFragment : BaseDialogFragment() {

    companion object {
        private const val CHAT_TYPE = "keyChatType"
        private const val FRIEND_TYPE = "keyIsFriend"
        private const val IS_MYSELF = "keyIsMyself"
        private const val GROUP_TABLE = "group_table"
        private const val FUNC_TYPE = "keyFuncType"

        fun createFragment(
            chatFuncType: Int,
            chatType: Int,
            isFriend: Boolean,
            isMyself: Boolean,
            groupTable: GroupTable?,
            menuChooseCallback: MenuChooseListener?
        ): ChatFunctionTypeFragment {
            // The callback goes into a field, not the bundle. Only the flags and the Serializable
            // group table travel in the arguments.
            val fragment = ChatFunctionTypeFragment()
            val bundle = Bundle()
            bundle.putInt(FUNC_TYPE, chatFuncType)
            bundle.putInt(CHAT_TYPE, chatType)
            bundle.putSerializable(GROUP_TABLE, groupTable)
            bundle.putBoolean(FRIEND_TYPE, isFriend)
            bundle.putBoolean(IS_MYSELF, isMyself)
            fragment.setMenuChooseCallback(menuChooseCallback)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var funcType: Int = 0
    private var chatType = 0
    /**
     * This is assigned in initView. setData, onConfigurationChanged and both event handlers use
     * it, so none of them may run before initView.
     */
    private lateinit var adapter: ChatFuncTypeAdapter
    private var isFriend = false
    private var isMyself = false
    private var groupTable: GroupTable? = null
    private var menuChooseCallback: MenuChooseListener? = null

    fun setMenuChooseCallback(menuChooseCallback: MenuChooseListener?) {
        this.menuChooseCallback = menuChooseCallback
    }

    override fun getIntentData() {
        super.getIntentData()
        funcType = arguments?.getInt(FUNC_TYPE, 0)?:0
        // The value is -1 when the key is missing, but 0 when there are no arguments at all.
        chatType = arguments?.getInt(CHAT_TYPE, -1)?:0
        isFriend = arguments?.getBoolean(FRIEND_TYPE, false)?:false
        // A null group table is allowed and is passed to the menu builder as is.
        groupTable = arguments?.getSerializable(GROUP_TABLE) as GroupTable?
        isMyself = arguments?.getBoolean(IS_MYSELF, false)?:false
    }

    override fun registeredEventBus() {
        super.registeredEventBus()
        EventBus.getDefault().register(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_chat_func_type
    }

    override fun initView() {
        super.initView()
        adapter = ChatFuncTypeAdapter()
        adapter.menuChooseCallback = menuChooseCallback
        setData()
        // The same 4 is given to the decoration and to init, with 8 dp of spacing.
        val itemDecoration = GridSpaceDecoration(4, dp2px(8), false)
        findView<RecyclerView>(R.id.rlv_chat_func_type)?.addItemDecoration(itemDecoration)
        findView<RecyclerView>(R.id.rlv_chat_func_type)?.init(adapter, 4)
    }

    /**
     * This may be a pixel size or a negative LayoutParams constant such as MATCH_PARENT. It is
     * null only if the view or its params are missing.
     */
    private fun getWidth(): Int? {
        return findView<LinearLayout>(R.id.container)?.layoutParams?.width
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val width = getWidth()
        // With no known width, the new screen width is used; for example, screenWidthDp 360
        // becomes dp2px(360).
        setViewWidth(findView(R.id.rlv_chat_func_type), width ?: dp2px(newConfig.screenWidthDp))
        adapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: FileBgEvent) {
        adapter.updateFileBg()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(updateGroupInfoEvent: GroupHolder) {
        Logger.logWarn("sgl", "func update")
        // Only the group table changes. The other values from the arguments are reused in the
        // rebuild.
        groupTable = updateGroupInfoEvent.groupTable
        setData()
    }

    /**
     * Rebuilds the full menu list from the five stored values and replaces the adapter's data.
     */
    private fun setData() {
        adapter.setData(
            ChatMenuUtils.getFuncMenuList(
                funcType,
                chatType,
                isFriend,
                isMyself,
                groupTable
            )
        )
    }
}
