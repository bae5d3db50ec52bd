/*
 * Binds one chat message row into a shared base layout, leaving the bubble content to subclasses
 * through getItemChatStyleLayoutId and convertChatMsgStyleView. convert picks one of two paths.
 * For msgStatus 4 it shows a centred, full-width container. For every other message it mirrors the
 * avatar, name and bubble to the left or right side, then wires the name, burn-after-read
 * countdown, selection, send-status and click behaviour. setPendingView runs last on both paths
 * and reworks the row when the delegate is in pending mode. The per-delegate state (showSelect,
 * isPendingMessage, the long-pressed message id and the open popups) is shared by every row this
 * delegate binds, and events leave through EventBus.
 */
package com.pelnono.imbase.adapter.itemView

import android.app.Activity
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.chat.callback.ChatCallback
import com.pelnono.base.App
import com.pelnono.base.adapter.ItemViewDelegate
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.canScreenShot
import com.pelnono.base.extensions.chatMsgTimeFormat
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.getAttrDimension
import com.pelnono.base.extensions.getScreenWidthPx
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.setViewWidth
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visible
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.listener.OnItemCheckListener
import com.pelnono.base.utils.NetworkUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.basemoments.ui.UserPageActivity
import com.pelnono.im.extensions.isAssistantUser
import com.pelnono.imbase.R
import com.pelnono.imbase.extensions.MsgSendHelper
import com.pelnono.imbase.utils.ChatMenuUtils
import com.pelnono.imbase.utils.GroupCheckUtils
import com.pelnono.imbase.utils.MsgLogUtils
import com.pelnono.imbase.utils.RemarkConfigUtils
import com.pelnono.imbase.utils.im.CountDownTimeUtil
import com.pelnono.imbase.widget.PromptViewHelper
import com.pelnono.imbase.widget.pop.PopChatPhoneDialog
import com.pelnono.imbase.widget.pop.PopChatView
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.entity.AtUserEntity
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.user.utils.UserCheckUtils
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus
import chat.state.AtUserHolder
import chat.state.ChatMsgBox
import chat.state.ChatMsgCarrier
import chat.state.ChatMsgDeletion
import chat.state.ChatMsgSlot
import chat.state.ChatRefreshEvent

/**
 *description 聊天Item基类
 */
abstract class BaseItemChatView : ItemViewDelegate<ChatMsgTable>, ChatCallback {

    /**
     * Popup shown for a long-pressed bubble, handed in through callBackPop; setPopDismiss closes
     * it only when the expiring message is the one that was long-pressed.
     */
    private var popChatDialog: PopChatView? = null
    /**
     * Closed on every setPopDismiss call, whichever message triggered it.
     */
    var popChatPhoneDialog: PopChatPhoneDialog? = null

    /**
     * Id of the message whose popup is open, set by callBack; 0 until the first long press.
     */
    private var longClickMsgId: Long = 0

    /**
     * When true, convert treats every row as received, and setPendingView may switch a row to the
     * pending layout.
     */
    var isPendingMessage: Boolean = false

    /**
     * 用于监听选中事件
     */
    var onItemCheckListener: OnItemCheckListener<ChatMsgTable>? = null

    /**
     * 是否显示选择
     */
    var showSelect = false

    // The setter forms ChatAdapter calls (Java-style names for the properties above).
    @JvmName("applyOnItemCheckListener")
    fun setOnItemCheckListener(listener: OnItemCheckListener<ChatMsgTable>?) { onItemCheckListener = listener }

    /**
     * The property's own setter already has the JVM signature setPendingMessage(boolean), so this
     * method needs another JVM name; Java code sees it as applyPendingMessage, while Kotlin code
     * still calls setPendingMessage.
     */
    @JvmName("applyPendingMessage")
    fun setPendingMessage(pending: Boolean) { isPendingMessage = pending }

    /**
     * Renamed for the same JVM clash with the showSelect property setter.
     */
    @JvmName("applyShowSelect")
    fun setShowSelect(show: Boolean) { showSelect = show }


    /**
     * Returns true only when it wrote a remark into the name view, so the caller knows whether to
     * fall back to the plain display name. Only chat type 5 messages are checked.
     */
    internal fun getGroupRemarkName(chatMsg: ChatMsgTable, mTvChatUserName: TextView): Boolean {
        if (chatMsg.chatType == 5) {
            // If the alert config or its remark list is null, nothing is written and the result is
            // false.
            MsgLogUtils.instance().alertConfig?.remarkList?.let { remarkList ->
                remarkList.findLast {
                    // findLast makes the last entry that matches both chatId and sender win when
                    // the list has duplicates.
                    it.groupId == chatMsg.chatId && it.userId == chatMsg.from
                }?.remark?.let {
                    mTvChatUserName.text = it
                    return true
                }
            }
        }
        return false
    }

    /**
     * 是否需要设置选择条件
     */
    private fun getIsSetSelect(chatMsgTable: ChatMsgTable): Boolean {
        // True only in select mode, for messages that are not burn-after-read, whose msgType is
        // outside the listed set and is not 22, and that ChatMenuUtils does not treat as special.
        // Only rows that pass can be toggled, from either the row or the bubble click.
        return showSelect && !chatMsgTable.isFire &&
                (chatMsgTable.msgType != 6 &&
                        chatMsgTable.msgType != 3 &&
                        chatMsgTable.msgType != 13 &&
                        chatMsgTable.msgType != 14 &&
                        chatMsgTable.msgType != 19 &&
                        chatMsgTable.msgType != 20 &&
                        chatMsgTable.msgType != 21 &&
                        chatMsgTable.msgType != 18) &&
                !ChatMenuUtils.isSpecialMsg(chatMsgTable) &&
                chatMsgTable.msgType != 22

    }


    /**
     * 获取群组中的备注
     */
    private fun getNoteName(userId: Long, chatId: Long, onResponse: (String?) -> Unit) {
        // The result arrives through the loadGroup callback, so the name may be filled in after
        // convert has returned.
        GroupCheckUtils.getInstance().loadGroup(chatId) { imGroupEntity ->
            var isRemarkNull = true
            // onResponse runs once for each group member whose id matches, so duplicate entries
            // deliver more than once.
            imGroupEntity.imGroupUsers.forEach { groupUsers ->
                if (userId == groupUsers.userId) {
                    onResponse(groupUsers.noteName)
                    isRemarkNull = false
                }
            }
            if (isRemarkNull) {
                // An empty string, rather than null, signals that the user was not found, which
                // the caller tests with TextUtils.isEmpty.
                onResponse("")
            }
        }
    }


    /**
     * Every subclass shares this outer layout; its own bubble layout is inflated into the style
     * container by setOnLayout or showItemContinar.
     */
    override fun getItemViewLayoutId(): Int = R.layout.item_base_chat_style

    /**
     * 获取用户Id 如果是自己发的信息就是自己的Id  如果不是就是对方的Id
     */
    private fun getUseId(chatMsg: ChatMsgTable, isReceive: Boolean): Long {
        // Received messages use the sender's id; sent messages use the logged-in user's id.
        return if (isReceive) chatMsg.from else App.getInstance().getUserInfo.id
    }

    /**
     * 获取消息父容器宽度
     */
    private fun getWidth(holder: ViewHolder): Int {
        // Below 1280 px the bubble area is 3/4 of the screen width, otherwise 9/16. For example, a
        // 1080 px screen gives 810, and a 1440 px screen gives 1440*9/16 = 810.
        return if (getScreenWidthPx(holder.context) < 1280) {
            (getScreenWidthPx(holder.context) * 3) / 4
        } else {
            (getScreenWidthPx(holder.context) * 9) / 16
        }
    }

    /**
     * 阅后即焚消息发送
     */
    private fun sendFireOpen(chatMsgTable: ChatMsgTable) {
        // The first lambda marks the message read and stores it; the second posts the send event
        // and sends a derived copy.
        roomIoMain({
            chatMsgTable.read = 1
            ImDb.instance().chatMsgDao().insert(chatMsgTable)
            true
        }, {
            MsgSendHelper.postMsgSendEvent(chatMsgTable)
            chatMsgTable.clone().apply {
                // The clone gets a key distinct from the original's by appending "Fire", and it is
                // addressed back to the original sender with msgStatus 2.
                this.uniqueKey = "${this.uniqueKey}Fire"
                msgStatus = 2
                to = chatMsgTable.from
                MsgSendHelper.resendWithTime(this)
            }
        })
    }

    /**
     * 设置头像
     */
    private fun setChatAvatar(holder: ViewHolder, chatMsg: ChatMsgTable, isReceive: Boolean) {
        // The avatar only loads when the message carries a user; otherwise the image left by an
        // earlier bind stays.
        val mIvChatAvatar = holder.getView<ImageView>(R.id.iv_item_chat_avatar)
        chatMsg.user?.let {
            mIvChatAvatar.loadAvatar(it.avatar)
        }
        // The long-press mention is offered only for received chat type 5 messages outside select
        // mode; every other case clears the listener so a reused view does not keep an old one.
        if (chatMsg.chatType == 5 && isReceive && !showSelect) {
            mIvChatAvatar.setOnLongClickListener {
                val list = ArrayList<AtUserEntity>()
                val atUserEntity = AtUserEntity()
                // The nickname is copied from whatever the name view shows at press time, which
                // setChatUserName may still be filling asynchronously.
                atUserEntity.nickName = holder.getView<TextView>(R.id.tv_item_chat_user_name).text.toString()
                atUserEntity.userId = chatMsg.from
                list.add(atUserEntity)
                val atUserHolder = AtUserHolder()
                atUserHolder.atUsers = list
                EventBus.getDefault().post(atUserHolder)
                true
            }
        } else {
            mIvChatAvatar.setOnLongClickListener(null)
        }
        object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val userId = getUseId(chatMsg, isReceive)
                // Avatars of assistant users do not open a profile page.
                if (userId.isAssistantUser()) {
                    return
                }
                UserPageActivity.startActivity(holder.context, userId)
            }
        }.setViews(mIvChatAvatar)
        // In select mode the click listener set just above is removed, so avatar taps do nothing.
        if (showSelect) {
            mIvChatAvatar.setOnClickListener(null)
            mIvChatAvatar.isClickable = false
        }
    }

    /**
     * 设置进度条和发送失败的控件
     */
    private fun setChatMsgStatusView(holder: ViewHolder, chatMsg: ChatMsgTable, isReceive: Boolean) {
        // msgStatus 1 shows the progress bar and 3 shows the failure icon, and only for sent
        // messages; the resend label always starts hidden on each bind.
        holder.setVisible(R.id.pgb_item_chat_send_progress, !isReceive && chatMsg.msgStatus == 1)//正在发送中
        holder.setVisible(R.id.iv_item_chat_send_fail, !isReceive && chatMsg.msgStatus == 3)//发送失败
        holder.setVisible(R.id.tv_item_chat_reSend, false)
        val onClick = object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val resId = v.id
                // Resending takes two taps: the failure icon hides itself and reveals the resend
                // label, and only the label's tap posts the message again.
                if (resId == R.id.iv_item_chat_send_fail) {
                    EventBus.getDefault().post(ChatRefreshEvent())
                    //发送失败点重新发送
                    v.gone()
                    holder.setVisible(R.id.tv_item_chat_reSend, true)
                } else if (resId == R.id.tv_item_chat_reSend) {
                    //重新发送
                    EventBus.getDefault().post(ChatRefreshEvent())
                    // ChatMsgSlot carries the message plus the top activity's hashCode in its
                    // position field, so the receiver can tell which screen asked for the resend.
                    EventBus.getDefault().post(ChatMsgSlot().also {
                        it.chatMsgTable = chatMsg
                        it.position = AppManager.instance().topActivity().hashCode()
                    })
                }
            }
        }
        onClick.setViews(
            holder.getView<View>(R.id.iv_item_chat_send_fail),
            holder.getView<View>(R.id.tv_item_chat_reSend)
        )
    }

    /**
     * 设置用户名
     */
    private fun setChatUserName(holder: ViewHolder, chatMsg: ChatMsgTable, isReceive: Boolean) {
        // The name view's text comes from one of the two branches below, and its visibility is
        // decided afterwards.
        val mTvChatUserName = holder.getView<TextView>(R.id.tv_item_chat_user_name)
        val useId = getUseId(chatMsg, isReceive)
        if (isReceive && chatMsg.chatType == 5) {
            setChatUserNameGroupFn(useId, chatMsg, mTvChatUserName)
        } else {
            chatMsg.user?.let {
                // Outside the chat type 5 receive case, the text comes from RemarkConfigUtils; if
                // the message has no user, the text from an earlier bind is left as it is.
                mTvChatUserName.text = RemarkConfigUtils.getInstance().getShowName(it.id, it.uiShowName)
            }
        }
        // This overrides the visibility set in setOnLayout. In pending mode with chat type 2 the
        // name is hidden; in any other pending case it is shown. Outside pending mode it is shown
        // only for received chat type 5 messages.
        if (isPendingMessage && chatMsg.chatType == 2) {
            mTvChatUserName.gone()
        } else {
            mTvChatUserName.visibleOrGone((isPendingMessage || (isReceive && chatMsg.chatType == 5)))
        }
    }

    /**
     * 群聊设置用户名
     */
    private fun setChatUserNameGroupFn(
        userId: Long,
        chatMsg: ChatMsgTable,
        mTvChatUserName: TextView
    ) {
        // Keeps a handle on this delegate so the callback below can call getGroupRemarkName.
        val userName = this
        // Lookup order: the group member note name first, then the alert-config remark, then the
        // RemarkConfigUtils display name.
        getNoteName(userId, chatMsg.chatId) { noteName ->
            if (TextUtils.isEmpty(noteName)) {
                chatMsg.user?.let {
                    if (!userName.getGroupRemarkName(chatMsg, mTvChatUserName)) {
                        mTvChatUserName.text = RemarkConfigUtils.getInstance().getShowName(it.id, it.uiShowName)
                    }
                }
            } else {
                mTvChatUserName.text = noteName
            }
        }
    }

    /**
     * 设置选中背景
     */
    private fun setCheckView(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {
        // Selection is shown as a background colour on the whole row, not as a checkbox.
        val parentContainer = holder.getView(R.id.rl_item_chat_parent_container) as RelativeLayout
        // For a selectable row, a tap anywhere on it toggles the check, and the background
        // reflects the current isCheck value.
        if (getIsSetSelect(chatMsg)) {
            parentContainer.setOnClickListener {
                setCheckFun(holder, chatMsg, position)
            }
            parentContainer.setBackgroundColor(
                if (chatMsg.isCheck) holder.context.getAttrColor(
                    R.styleable.app_color_attrs_divideColor
                )
                else ContextCompat.getColor(
                    holder.context,
                    R.color.transparent
                )
            )
        } else {
            // Clears the listener and clickability, and resets the background, so a recycled row
            // loses the state from its last bind.
            parentContainer.setOnClickListener(null)
            parentContainer.isClickable = false
            parentContainer.setBackgroundResource(R.color.transparent)
        }
    }

    /**
     * 设置阅后即焚消失布局
     */
    internal fun setFireFinish(holder: ViewHolder, msgTable: ChatMsgTable, chatMsg: ChatMsgTable) {
        // UI cleanup runs only when the finished message is the one this row was bound to; it
        // posts ChatMsgBox and closes the related popups.
        if (chatMsg.id == msgTable.id) {
            holder.gone(R.id.tv_item_chat_count_down)
            EventBus.getDefault().post(ChatMsgBox().also {
                it.chatMsg = msgTable
            })
            setPopDismiss(msgTable)
        }
        // The holder's context must be an Activity, otherwise this cast throws.
        val activity = holder.context as Activity
        try {
            // Screenshots stay blocked while the countdown utility reports time left; they are
            // allowed again at zero or if the query throws.
            if (CountDownTimeUtil.getInstance().remainingTime() > 0) {
                activity.canScreenShot(false)
            } else {
                activity.canScreenShot(true)
            }
        } catch (e: Exception) {
            activity.canScreenShot(true)
        }
    }

    /**
     * 设置阅后即焚开启布局
     */
    private fun setIsFireView(holder: ViewHolder, chatMsg: ChatMsgTable, isReceive: Boolean) {
        // The text tip is always hidden, and the burn icon is shown only for burn-after-read
        // messages, facing the bubble's side.
        holder.setVisible(R.id.tv_item_chat_fire_tip, false)
        holder.setVisible(R.id.iv_item_chat_fire_tip, chatMsg.isFire)
        holder.setImageResource(
            R.id.iv_item_chat_fire_tip,
            if (isReceive) R.drawable.icon_burn_left else R.drawable.icon_burn_right
        )
        // Once a burn-after-read message has been read, the countdown starts, screenshots are
        // blocked and the icon is forced to the right-side image.
        if (chatMsg.isFire && chatMsg.read == 1) {
            holder.visible(R.id.tv_item_chat_count_down)
            holder.setImageResource(R.id.iv_item_chat_fire_tip, R.drawable.icon_burn_right)
            val messageType = chatMsg.msgType
            val context = holder.context as Activity
            context.canScreenShot(false)
            CountDownTimeUtil.getInstance().startCountDown(chatMsg, object : CountDownTimeUtil.CountDownInter {
                override fun onTick(time: Long) {
                    // The remaining time is written only for msgType 9, 4 and 5; for other types
                    // the countdown view is shown but its text is not updated here.
                    if (messageType == 9 ||
                        messageType == 4 ||
                        messageType == 5
                    ) {
                        holder.setText(R.id.tv_item_chat_count_down, time.toString())
                    }
                }

                override fun onFinish(chatMsgTable: ChatMsgTable) {
                    // Passes the finished message and the bound one, so setFireFinish can tell
                    // whether this row still shows the expiring message.
                    setFireFinish(holder, chatMsgTable, chatMsg)
                }
            })

        } else {
            holder.gone(R.id.tv_item_chat_count_down)
        }
    }

    /**
     * 设置显示时间
     */
    private fun setIsNeedShowTimeView(holder: ViewHolder, chatMsg: ChatMsgTable) {
        val timeView = holder.getView<TextView>(R.id.tv_item_chat_time)
        // isTimeVisible is read from the message, so time separators depend on the caller setting
        // that flag.
        if (chatMsg.isTimeVisible) {
            timeView.text = chatMsgTimeFormat(chatMsg.time)
            timeView.visibility = View.VISIBLE
        } else {
            timeView.visibility = View.GONE
        }
    }

    /**
     * 设置基础布局
     * @param isReceive 是否是接收消息
     */
    private fun setOnLayout(holder: ViewHolder, isReceive: Boolean) {
        // Reorders the fixed layout for left or right alignment. It has to run before the other
        // setters in convert because it also inflates the subclass bubble.
        val mIvChatAvatar = holder.getView(R.id.iv_item_chat_avatar) as ImageView
        val mRlStyleContainer = holder.getView(R.id.rl_item_chat_content_container) as RelativeLayout
        val mRlStyleViewContainer = holder.getView(R.id.rl_item_chat_style_container) as RelativeLayout
        val mIvChatFireTip = holder.getView(R.id.iv_item_chat_fire_tip) as ImageView
        val mTvChatUserName = holder.getView(R.id.tv_item_chat_user_name) as TextView

        val IvChatAvatarParams = mIvChatAvatar.layoutParams as RelativeLayout.LayoutParams
        // The params keep whatever rule an earlier bind added, so the rule for the opposite side
        // is removed before the current one is added.
        IvChatAvatarParams.removeRule(if (isReceive) RelativeLayout.ALIGN_PARENT_END else RelativeLayout.ALIGN_PARENT_START)
        IvChatAvatarParams.addRule(if (isReceive) RelativeLayout.ALIGN_PARENT_START else RelativeLayout.ALIGN_PARENT_END)
        mIvChatAvatar.layoutParams = IvChatAvatarParams

        val rlStyleContainerParams = mRlStyleContainer.layoutParams as RelativeLayout.LayoutParams
        rlStyleContainerParams.removeRule(if (isReceive) RelativeLayout.START_OF else RelativeLayout.END_OF)
        rlStyleContainerParams.addRule(if (isReceive) RelativeLayout.END_OF else RelativeLayout.START_OF, mIvChatAvatar.id)
        // Both margins are reset, then only the side away from the avatar gets 60dp, leaving room
        // opposite the avatar.
        rlStyleContainerParams.marginEnd = 0
        rlStyleContainerParams.marginStart = 0
        if (isReceive) {
            rlStyleContainerParams.marginEnd = holder.context.resources.getDimension(R.dimen.dp_60).toInt()
        } else {
            rlStyleContainerParams.marginStart = holder.context.resources.getDimension(R.dimen.dp_60).toInt()
        }
        mRlStyleContainer.layoutParams = rlStyleContainerParams
        //设置消息父容器的宽度
        mRlStyleContainer.setViewWidth(getWidth(holder))

        val rlStyleViewContainerParams = mRlStyleViewContainer.layoutParams as RelativeLayout.LayoutParams
        rlStyleViewContainerParams.removeRule(if (isReceive) RelativeLayout.ALIGN_PARENT_END else RelativeLayout.ALIGN_PARENT_START)
        rlStyleViewContainerParams.addRule(if (isReceive) RelativeLayout.ALIGN_PARENT_START else RelativeLayout.ALIGN_PARENT_END)
        mRlStyleViewContainer.layoutParams = rlStyleViewContainerParams

        // A negative 16dp margin pulls the burn icon over the bubble's edge on the side facing the
        // bubble.
        setTipLayoutParams(mIvChatFireTip, dp2px(-16), isReceive, mRlStyleViewContainer)

        mTvChatUserName.visibleOrGone(isReceive)

        // The bubble layout is inflated only while the container has at most one child, so
        // rebinding the same holder does not stack copies. Adding it at index 0 places it beneath
        // the container's existing child.
        if (mRlStyleViewContainer.childCount <= 1) {
            val inflate =
                LayoutInflater.from(holder.context).inflate(this.getItemChatStyleLayoutId(), null)
            mRlStyleViewContainer.addView(inflate, 0)
        }
    }

    /**
     * 设置阅后即焚提示图标的位置
     */
    private fun setTipLayoutParams(view: View, margin: Int, isReceive: Boolean, mRlStyleContainer: RelativeLayout) {
        val bubbleParams = view.layoutParams as RelativeLayout.LayoutParams
        // Only the margin on the side touching the bubble gets the offset; the other is zeroed.
        // For a received message the icon sits END_OF the container with leftMargin = margin.
        bubbleParams.rightMargin = if (isReceive) 0 else margin
        bubbleParams.leftMargin = if (isReceive) margin else 0
        bubbleParams.removeRule(if (isReceive) RelativeLayout.START_OF else RelativeLayout.END_OF)
        bubbleParams.addRule(if (isReceive) RelativeLayout.END_OF else RelativeLayout.START_OF, mRlStyleContainer.id)
        view.layoutParams = bubbleParams
    }

    /**
     * 居中铺满的布局
     */
    private fun showItemContinar(holder: ViewHolder) {
        // Used for msgStatus 4: the container spans the row width and is centred horizontally,
        // with no avatar mirroring.
        val rlItemChatStyleContainer = holder.getView(R.id.rl_item_chat_style_container) as RelativeLayout
        val layoutParams = rlItemChatStyleContainer.layoutParams as RelativeLayout.LayoutParams
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        rlItemChatStyleContainer.layoutParams = layoutParams
        // On first inflation the container's background is cleared and the inflated child is also
        // made full width; later binds skip all of this.
        if (rlItemChatStyleContainer.childCount <= 1) {
            val inflate = LayoutInflater.from(holder.context).inflate(getItemChatStyleLayoutId(), null)
            rlItemChatStyleContainer.addView(inflate, 0)
            rlItemChatStyleContainer.background = null
            val lp = inflate.layoutParams as RelativeLayout.LayoutParams
            lp.width = RelativeLayout.LayoutParams.MATCH_PARENT
            inflate.layoutParams = lp
        }
    }

    /**
     * 点击气泡后调用
     */
    open fun onBubbleClick(holder: ViewHolder, chatMsg: ChatMsgTable) {
        // A refresh event is posted on every bubble tap, before the burn check.
        EventBus.getDefault().post(ChatRefreshEvent())
        //阅后即焚逻辑处理
        if (chatMsg.isFire && chatMsg.read == 0 && chatMsg.type == 1) {
            if (!NetworkUtils.isConnected(holder.context)) {
                ToastUtils.error(R.string.error_net_hint)
                return
            }
            sendFireOpen(chatMsg)
        }
    }

    fun onPendingMessageClick(chatMsg: ChatMsgTable) {
        // Hands the message to whoever listens for ChatMsgCarrier; no local UI changes.
        EventBus.getDefault().post(ChatMsgCarrier(chatMsg))
    }

    /**
     * Hook that setPendingView calls for each pending row before wiring its clicks; the base
     * version does nothing.
     */
    open fun onPendingMessageClickAction(holder: ViewHolder, chatMsg: ChatMsgTable) {

    }

    /**
     * 气泡部分的布局
     */
    abstract fun convertChatMsgStyleView(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int)

    /**
     * 获取对应类型的子View
     */
    abstract fun getItemChatStyleLayoutId(): Int

    /**
     * Receives the long-pressed message id, which setPopDismiss later compares against.
     */
    override
    fun callBack(value: Long) {
        longClickMsgId = value
    }

    /**
     * Keeps only the most recent popup, because this delegate is shared by all rows.
     */
    override fun callBackPop(popChatDialog: PopChatView) {
        this.popChatDialog = popChatDialog
    }

    /**
     * Returns true only when pendingType is 0; any other value counts as a pending message.
     */
    fun isNotPendingMessage(chatMsg: ChatMsgTable): Boolean {
        return chatMsg.pendingType == 0
    }

    override fun convert(holder: ViewHolder, item: ChatMsgTable, position: Int) {
        // In pending mode every row is laid out as received, whatever the message's own type.
        val isReceive = isPendingMessage || item.type == 1
        // For msgStatus 4 only the time and the subclass content are bound, so avatar, name, burn,
        // selection and send-status handling are all skipped.
        if (item.msgStatus == 4) {
            showItemContinar(holder)
            setIsNeedShowTimeView(holder, item)
            convertChatMsgStyleView(holder, item, position)
        } else {
            // Order matters: setOnLayout inflates the bubble that later steps use, setChatUserName
            // overrides the name visibility set by setOnLayout, and convertChatMsgStyleView runs
            // after the shared views are ready.
            setOnLayout(holder, isReceive)
            setChatAvatar(holder, item, isReceive)
            setChatUserName(holder, item, isReceive)
            setPromptView(holder, item, position)
            setIsFireView(holder, item, isReceive)
            setRlStyleContainerClick(holder, item, position)
            setCheckView(holder, item, position)
            setIsNeedShowTimeView(holder, item)
            setChatMsgStatusView(holder, item, isReceive)
            convertChatMsgStyleView(holder, item, position)
        }
        // Runs on both paths, so pending rows are reworked after all normal binding.
        setPendingView(holder, item, position)
    }

    /**
     * Hides the avatar and sender name; it is not called from convert.
     */
    fun setAvatarGone(holder: ViewHolder) {
        val mIvChatAvatar = holder.getView(R.id.iv_item_chat_avatar) as ImageView
        val mTvChatUserName = holder.getView(R.id.tv_item_chat_user_name) as TextView
        mIvChatAvatar.gone()
        mTvChatUserName.gone()
    }

    private fun setRlStyleContainerClick(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {
        val rlStyleContainer = holder.getView<View>(R.id.rl_item_chat_style_container)
        object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // In select mode a bubble tap toggles the check only when the message is
                // selectable and is otherwise ignored; outside select mode it goes to
                // onBubbleClick.
                if (showSelect) {
                    if (getIsSetSelect(chatMsg)) {
                        setCheckFun(holder, chatMsg, position)
                    }
                } else {
                    onBubbleClick(holder, chatMsg)
                }
            }
        }.setViews(rlStyleContainer)
    }

    fun setCheckFun(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {
        // The flag is flipped on the message itself before the listener is told, so the listener
        // reads the new value.
        chatMsg.isCheck = !chatMsg.isCheck
        onItemCheckListener?.let {
            it.check(chatMsg, position)
        }
        val parentContainer = holder.getView(R.id.rl_item_chat_parent_container) as RelativeLayout
        parentContainer.setBackgroundColor(
            if (chatMsg.isCheck) holder.context.getAttrColor(
                R.styleable.app_color_attrs_divideColor
            )
            else ContextCompat.getColor(
                holder.context,
                R.color.transparent
            )
        )
    }

    open fun setPopDismiss(chatMsgTable: ChatMsgTable) {
        // Closes the message popup only when the expiring message is the one that was
        // long-pressed, so another row's popup stays open.
        if (chatMsgTable.id == longClickMsgId) {//只关闭长按的那条消息的弹窗
            popChatDialog?.dismiss()

        }
        popChatPhoneDialog?.dismiss()
    }

    /**
     * 设置待处理
     */
    private fun setPendingView(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {
        // All views are looked up up front because both branches change visibility or margins.
        val tvItemChatTime = holder.getView(R.id.tv_item_chat_time) as TextView
        val linearLayoutTitle = holder.getView(R.id.rl_pending) as RelativeLayout //标题占位图布局
        val pendingTimeView = holder.getView(R.id.tv_item_pending_time) as TextView
        val parentContainer = holder.getView(R.id.rl_item_chat_content_container) as RelativeLayout
        val params = parentContainer.layoutParams as RelativeLayout.LayoutParams
        // 10dp of margin shared by both branches.
        val pendingMargin = dp2px(10)

        // The pending layout applies only when the delegate is in pending mode and the message's
        // pendingType is non-zero.
        if (isPendingMessage && isNotPendingMessage(chatMsg).not()) {//(待处理 && 待处理消息)
            tvItemChatTime.gone()
            linearLayoutTitle.visible()
            pendingTimeView.visible()
            val tvSendBehalf = holder.getView(R.id.tv_behalf_clear) as TextView
            onPendingMessageClickAction(holder, chatMsg)
            tvSendBehalf.visible()
            // Taps on the pending time and the clear label both post a deletion event carrying the
            // adapter position.
            object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    EventBus.getDefault().post(ChatMsgDeletion(chatMsg, position = position))
                }
            }.setViews(pendingTimeView, tvSendBehalf)
            // In pending rows, taps on the bubble, avatar and whole row all lead to
            // onPendingMessageClick.
            val o = object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    onPendingMessageClick(chatMsg)
                }
            }
            o.setViews(
                holder.getView<View>(R.id.rl_item_chat_style_container),
                holder.getView<View>(R.id.iv_item_chat_avatar),
                holder.getView<View>(R.id.rl_item_chat_parent_container)
            )

            pendingTimeView.text = chatMsgTimeFormat(chatMsg.time)
            holder.getView<TextView>(R.id.tv_pending_time)
                .apply {
                    visible()
                    text = holder.context.getString(
                        R.string.pending_time_add, chatMsgTimeFormat(chatMsg.pendingCreateTime)
                    )
                }
            // For chat type 2 the title is the display name of the user loaded by chatId, arriving
            // in a callback; otherwise it is the attached group's name. If no user or group is
            // found, the title view is left as it is.
            if (chatMsg.chatType == 2) {
                UserCheckUtils.getInstance().loadUserFromAllSources(chatMsg.chatId) { userTable ->
                    userTable?.let {
                        setPendingTitleView(it.uiShowName, holder)
                    }
                }
            } else {
                chatMsg.group?.let {
                    setPendingTitleView(it.name, holder)
                }
            }

            (holder.getView<View>(R.id.rl_item_chat_parent_container) as RelativeLayout).setBackgroundColor(
                ContextCompat.getColor(
                    holder.context,
                    R.color.color_232329
                )
            )

            // Keeps the sender name to the start of the pending time so the two do not overlap.
            val userNameView = holder.getView(R.id.tv_item_chat_user_name) as TextView
            (userNameView.layoutParams as RelativeLayout.LayoutParams).apply {
                addRule(RelativeLayout.START_OF, pendingTimeView.id)
            }.let {
                userNameView.layoutParams = it
            }
            //设置标题后局部Margin
            if (chatMsg.msgStatus == 4) {
                params.leftMargin = pendingMargin
                params.rightMargin = pendingMargin
            } else {
                params.rightMargin = pendingMargin
            }
            params.addRule(RelativeLayout.START_OF, pendingTimeView.id)

            parentContainer.layoutParams = params
        } else {
            linearLayoutTitle.gone()
            pendingTimeView.gone()
            // Outside pending mode, only msgStatus 4 rows get their margins set; other rows keep
            // whatever their params already hold.
            if (chatMsg.msgStatus == 4) {
                params.leftMargin = pendingMargin
                params.rightMargin = pendingMargin
                parentContainer.layoutParams = params
            }
        }
    }

    /**
     * Shows the title with the H3 text size from the theme, 6dp top and 8dp bottom padding, shows
     * the bottom line, and adds 8dp of padding below the parent and above the cell.
     */
    private fun setPendingTitleView(title: String?, holder: ViewHolder) {
        val tvPendingTitle = holder.getView(R.id.tv_pending_title) as TextView
        tvPendingTitle.visible()
        tvPendingTitle.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            holder.context.getAttrDimension(com.pelnono.componet_zalratec.R.styleable.HugouTextSize_H3)
        )
        tvPendingTitle.text = title
        val paddingPx = dp2px(8f).toInt()
        tvPendingTitle.setPadding(
            0,
            dp2px(6f).toInt(),
            0,
            paddingPx
        )
        holder.setVisible(R.id.view_bottom_line, true)
        (holder.getView<View>(R.id.rl_item_chat_parent_container) as RelativeLayout).setPadding(
            0,
            0,
            0,
            paddingPx
        )
        (holder.getView<View>(R.id.rl_cell_container) as RelativeLayout).setPadding(0, paddingPx, 0, 0)
    }

    /**
     * 设置提示布局
     */
    private fun setPromptView(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {
        // The prompt menu is attached only when the chat is not with an assistant user, and this
        // delegate is passed as the ChatCallback.
        val mRlStyleContainer = holder.getView(R.id.rl_item_chat_style_container) as RelativeLayout
        if (!chatMsg.chatId.isAssistantUser()) {
            PromptViewHelper((holder.context) as Activity)
                .createPrompt(
                    mRlStyleContainer,
                    chatMsg,
                    ChooseMenuBack(holder.context, chatMsg, position),
                    this@BaseItemChatView
                )
        }
        // In select mode the bubble's long-click listener is removed, which disables the prompt
        // menu.
        if (showSelect) {
            mRlStyleContainer.setOnLongClickListener(null)
        }
    }
}
