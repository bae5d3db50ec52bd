package com.pelnono.imbase.widget.kbview

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.pelnono.base.view.IconFontTextView
import app.chat.callback.MenuChooseListener
import com.pelnono.imbase.R
import com.pelnono.imbase.model.entity.MenuEntity
import com.pelnono.imbase.model.type.ChatFunctionType
import com.pelnono.imbase.ui.fragment.ChatFunctionTypeFragment
import com.pelnono.imbase.widget.AtEditText
import com.pelnono.imbase.widget.ChatVoiceView
import com.pelnono.imdb.db.table.GroupTable

/**
 * The chat's input panel: the voice switch, the text box (with @ mentions) and the send button.
 * Send hands the text to the screen's TabChatKbViewListener; a muted or closed group disables the
 * input. Tab 1 is voice, tab 2 text; the function entry shows the chat's common function menu in the
 * listener's container and hands a tap to txModelFuncClick. The voice tab shows the recorder
 * (ChatVoiceView) in the text box's place; it hands a recording to onSendVoice. It follows
 * the screen's lifecycle: recording ends with the screen.
 */
class ChatTabsKeyBoardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), LifecycleObserver {

    @JvmField
    val editTextView = AtEditText(context)

    @JvmField
    val mIvMsgVoice = IconFontTextView(context)

    private val sendView = TextView(context)

    /** Inflated, so that it sets itself up (onFinishInflate). */
    private val voiceView = LayoutInflater.from(context).inflate(R.layout.view_chat_tabs_voice, this, false) as ChatVoiceView

    private val funcView = IconFontTextView(context)

    @JvmField
    var groupTable: GroupTable? = null

    private var listener: TabChatKbViewListener? = null
    private var stateListener: ChatKvStateListener? = null
    private var chatType = 2
    private var maxImgSize = 0
    private var showVideoToast = true
    private var tab = 2

    init {
        orientation = HORIZONTAL
        mIvMsgVoice.text = context.getString(R.string.iconfont_chat_voice)
        sendView.text = context.getString(R.string.chat_send)
        addView(mIvMsgVoice)
        addView(editTextView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(sendView)
        funcView.text = context.getString(R.string.iconfont_more)
        addView(funcView)
        addView(voiceView)
        funcView.setOnClickListener { showFunctions() }
        mIvMsgVoice.setOnClickListener { switchTabFn(if (tab == 2) 1 else 2) }
        sendView.setOnClickListener {
            val text = editTextView.text?.toString().orEmpty()
            if (text.isNotBlank()) listener?.send(text)
        }
    }

    fun getEditTextView(): AtEditText = editTextView

    fun setNeedListenerCallback(stateListener: ChatKvStateListener, listener: TabChatKbViewListener) {
        this.stateListener = stateListener
        this.listener = listener
        voiceView.setVoiceRecordListener(listener)
    }

    fun setEmojiFuncParam(chatType: Int, maxImgSize: Int) {
        this.chatType = chatType
        this.maxImgSize = maxImgSize
    }

    fun setGroupTable(groupTable: GroupTable?) {
        this.groupTable = groupTable
    }

    fun setShowVideoToast(show: Boolean) {
        showVideoToast = show
    }

    /** Tab 1 voice, 2 text: the text box shows only on the text tab, the recorder only on the voice tab. */
    @JvmOverloads
    fun switchTabFn(tab: Int, isShowVideoToast: Boolean = showVideoToast) {
        this.tab = tab
        showVideoToast = isShowVideoToast
        editTextView.visibility = if (tab == 2) View.VISIBLE else View.GONE
        voiceView.visibility = if (tab == 1) View.VISIBLE else View.GONE
    }

    fun choseTextFn() {
        switchTabFn(2)
        hideLayout(false)
    }

    fun groupEnable(enable: Boolean) {
        editTextView.isEnabled = enable
        sendView.isEnabled = enable
        mIvMsgVoice.isEnabled = enable
        voiceView.isEnabled = enable
        if (!enable) releaseRecord()
    }

    /** A muted group: only its managers may send. */
    fun groupMuteFn(isDisable: Boolean) {
        groupEnable(!isDisable)
        editTextView.hint = if (isDisable) context.getString(R.string.group_send_disabled) else null
    }

    /** An emoji picked (12: its name goes in at the cursor) or the emoji panel's backspace (13). */
    fun setEditEmoji(type: Int, emotionName: String) {
        when (type) {
            12 -> editTextView.text?.insert(editTextView.selectionStart.coerceAtLeast(0), emotionName)
            13 -> editTextView.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        }
    }

    fun setEditCursorVisible(visible: Boolean) {
        editTextView.isCursorVisible = visible
    }

    private fun panel(): View? = stateListener?.let { (context as? Activity)?.findViewById(it.containerId) }

    /** Whether a function panel shows under the input. */
    fun isTabViewShow(): Boolean = panel()?.visibility == View.VISIBLE

    private fun showFunctions() {
        val state = stateListener ?: return
        val panel = panel() ?: return
        if (panel.visibility == View.VISIBLE) return hideLayout(false)
        val menus = ChatFunctionTypeFragment.createFragment(ChatFunctionType.COMMON_USED_TYPE, chatType, state.isFriend, state.isMyself, groupTable,
            object : MenuChooseListener { override fun chooseMenu(menuType: Int) { listener?.txModelFuncClick(0, MenuEntity(menuType, 0, 0)) } })
        (context as FragmentActivity).supportFragmentManager.beginTransaction().replace(state.containerId, menus).commitNow()
        panel.visibility = View.VISIBLE
    }

    fun hideLayout(smooth: Boolean) {
        panel()?.visibility = View.GONE
    }

    fun hideSoftKeyboard(context: Context) {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(editTextView.windowToken, 0)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onScreenDestroy() = releaseRecord()

    /** Leaves the voice tab: nothing records any more. */
    fun releaseRecord() {
        if (tab == 1) listener?.onCancelRecord()
        switchTabFn(2)
    }
}
