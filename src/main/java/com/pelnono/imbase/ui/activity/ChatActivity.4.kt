package com.pelnono.imbase.ui.activity

import android.annotation.SuppressLint
import android.graphics.Rect
import android.net.Uri
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import app.chat.callback.LatestMessageListener
import app.logging.Logger
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.isSlideToBottom
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivityChatBinding
import com.pelnono.imbase.extensions.MsgSendHelper
import com.pelnono.imbase.kurento.VideoChatActivity
import com.pelnono.imbase.utils.ChatMsgAssembleUtils
import com.pelnono.imbase.utils.GroupCheckUtils
import com.pelnono.imbase.utils.GroupUtils
import com.pelnono.imbase.widget.emotion.EmotionUtils
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.entity.AtUserEntity
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.imdb.db.table.MapShareTable
import com.pelnono.media.model.AlbumEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.MainThreadScopes

@SuppressLint("SetTextI18n")
open class ChatActivity : Hilt_ChatActivity<ActivityChatBinding>(), TextWatcher,
    LatestMessageListener {

    var chatId: Long = 0L//会话id
    var chatType: Int = 2//默认单聊
    private var isShowAt: Boolean = true

    val handler = Handler(Looper.getMainLooper())
    /**
     * Scrolls so that the item before position ends up centred in the visible window frame. The
     * frame is measured once, when this is called, not when the runnable runs.
     */
    private fun scrollToMiddle(position: Int) {
        Logger.logWarn("sgl", "scrollToPosition==========$position")

        val rect = Rect()
        var changeDy = 0f
        var childHeigt = 0
        var position = position
        var childAt: View? = null
        window.decorView.getWindowVisibleDisplayFrame(rect)
        val runnable = Runnable {
            val height = rect.bottom - rect.top
            val half = height / 2
            // The runnable is posted once, so the target becomes position - 1 (for example, 10
            // scrolls to 9).
            position--
            b.baseRecyclerView.scrollToPosition(position)

            // 将目标条目滚动到可见区域的中间
            fun scrollToMid() {
                // A second pass 20 ms later reads the laid-out child. findViewByPosition gives
                // null until the row is laid out, and then no correction is made.
                childAt = b.baseRecyclerView.layoutManager?.findViewByPosition(position)
                val child = childAt ?: return
                childHeigt = child.height
                // The offset is the child's centre minus half the frame height. With a frame
                // height of 2000, half is 1000. A child with top 1200 and height 200 gives 1200 +
                // 100 - 1000 = 300 px down.
                changeDy = child.top + childHeigt / 2f - half
                b.baseRecyclerView.scrollBy(0, changeDy.toInt())
            }
            handler.removeCallbacks { scrollToMid() }
            handler.postDelayed({ scrollToMid() }, 20)
        }

        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, 50)
    }


    private var groupTable: GroupTable? = null//群信息

    /**
     * 发送普通文件-  都是单独一条消息，不能带文字
     */
    private fun sendFile(uri: Uri) {
        ChatMsgAssembleUtils.getInstance()
            .sendFileMsg(chatId, chatType, isFireMsg, uri)
    }

    /**
     * 发送一批媒体（视频、图片）
     */
    private fun sendMedias(videoUrl: List<AlbumEntity>) {
        // videoUrl must be an ArrayList, or the cast throws.
        ChatMsgAssembleUtils.getInstance()
            .sendMediaMsg(chatId, chatType, videoUrl as ArrayList<AlbumEntity>, isFireMsg)
    }

    internal var name: String? = null
    internal var isFriend: Boolean = false
    internal var isFireMsg: Boolean = false
    internal var isMyMapSharing: Boolean = false
    private var isAssistantUser: Boolean = false
    private var countDownTimerReceive: CountDownTimer? = null


    private fun setApiSuccessFn(isFromFinish: Boolean) {
        // The flag is set at once, before the database write finishes. A missing row is created
        // with an empty share list.
        isMyMapSharing = true
        lifecycleScope.launch(Dispatchers.IO) {
            //add to db
            var mapShareEntity =
                ImDb.instance().mapShareDao().getMapShareEntity(chatId, chatType)

            if (mapShareEntity == null) {
                mapShareEntity = MapShareTable().apply {
                    this.chatId = this@ChatActivity.chatId
                    this.chatType = this@ChatActivity.chatType
                    this.shareArrayList = arrayListOf()
                }
            }
            mapShareEntity.mySharing = true
            ImDb.instance().mapShareDao().insert(mapShareEntity)


            // finish must run on the main thread, after the insert.
            withContext(Dispatchers.Main) {
                if (isFromFinish) {
                    finish()
                }
            }
        }
    }


    // 回复信息@信息 单独处理
    private fun setAtPrivate(listEntity: ArrayList<AtUserEntity>, isAddContent: Boolean) {
        // An empty list leaves the tab and at state unchanged.
        if (listEntity.isEmpty()) {
            return
        }
        getIsAtStateFlag(listEntity, isAddContent)
        atPrivate()
        b.chatTabsKv.switchTabFn(2)
        b.chatTabsKv.choseTextFn()

    }

    // 回复信息 重新编辑
    internal fun setChatReEditListener(
        content: String,
        isShowAt: Boolean,
        atTemp: ArrayList<AtUserEntity>
    ) {
        this.isShowAt = isShowAt

        val mEtMsg = b.chatTabsKv.getEditTextView()
        mEtMsg.setText(EmotionUtils.getEmotionContent(this, mEtMsg, content))
        val position = content.length
        mEtMsg.setSelection(position)

        mEtMsg.isFocusable = true
        mEtMsg.isFocusableInTouchMode = true
        mEtMsg.requestFocus()
        mEtMsg.setAtList(atTemp)
        val imm: InputMethodManager =
            this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(mEtMsg, 0)
        // The isShowAt argument applies only to the steps above. It is true from here on.
        this.isShowAt = true

        if (atTemp.isNotEmpty()) {
            // Only userId and nickName are copied. A null nickName becomes "".
            val atList = ArrayList<AtUserEntity>()
            atTemp.forEach {
                val atUserEntity = AtUserEntity()
                atUserEntity.userId = it.userId
                atUserEntity.nickName = it.nickName ?: ""
                atList.add(atUserEntity)
            }

            // The 300 ms delay lets the text and focus set above settle before the @ spans are
            // rebuilt. The cursor then goes back to the end.
            Handler(Looper.getMainLooper()).postDelayed({
                setSelectAtUserBack(atList, false)
                mEtMsg.setText1(mEtMsg.editableText)
                mEtMsg.setSelection(mEtMsg.editableText.length)
            }, 300)
        }

    }


    /**
     * 阅后即焚模式处理
     */
    private fun setFire() {
        isFireMsg = !isFireMsg
        b.btnBurnOff.visibleOrGone(isFireMsg)
        if (isFireMsg) {
            // Turning fire mode on jumps to the latest message only when the list is already at
            // the bottom.
            if (b.baseRecyclerView.isSlideToBottom()) {
                moveToLatestMessage()
            }
        }
    }

    /**
     * 更新单聊好友状态或群聊信息
     */
    private fun setFriendView() {
        // chatType 2 is single chat. isFriend is set on the main thread once the relation query
        // returns.
        if (chatType == 2) {
            //单聊：本地是好友
            lifecycleScope.launch(Dispatchers.IO) {
                val userRelation =
                    ImDb.instance().userRelation().queryEntity(chatId)
                withContext(Dispatchers.Main) {
                    isFriend = userRelation != null
                }
            }
        } else {
            isFriend = false
            GroupCheckUtils.getInstance().checkGroupInfo(chatId) {
                groupTable = it


                this@ChatActivity.setGroupInfo()
            }
        }
    }

    private fun setGroupInfo() {
        b.chatTabsKv.let {
            val isGroupChat = if (!isAssistantUser) {
                // Types 3, 4, 5 and 201 always hide the group tabs. Type 2 shows them only while
                // the top activity is VideoChatActivity. Assistant users never see them.
                when (groupTable?.type) {
                    3, 4, 5, 201 -> {
                        b.chatTabsKv.groupEnable(false)
                        false
                    }

                    2 -> {
                        val topActivity = AppManager.instance().topActivity
                        val equals = topActivity?.javaClass?.name
                            ?.equals(VideoChatActivity::class.java.name)
                        if (equals == true) {
                            true
                        } else {
                            b.chatTabsKv.groupEnable(false)
                            false
                        }
                    }

                    else -> true
                }
            } else {
                false
            }
            it.visibleOrGone(isGroupChat)
        }
        b.chatTabsKv.setGroupTable(groupTable)
        updateHeadMenuByTemporaryGroup()


        if (groupTable != null) {
            val item = groupTable!!

            // Mute state, title, notice and menu are updated only for normal groups with total
            // above zero.
            if (item.total > 0 && MsgSendHelper.isNormalGroup(item)) {
                val msgDisabled = GroupUtils.getInstance().isMsgDisabled(item)

                // Sending is blocked if either the user's or the group's speaking end time check
                // passes. It is also blocked for role below 1 when the group keeps silence or
                // messages are disabled. Otherwise the group's msgDisabled setting decides.
                if (MsgSendHelper.isServerTimeBefore(App.getInstance().getUserInfo.noSpeakingEndTime)
                    || MsgSendHelper.isServerTimeBefore(item.speakTime)
                    || (item.role < 1
                            && (item.isKeepSilence || msgDisabled))
                ) {
                    disableMsgFn(true)
                } else {
                    disableMsgFn(msgDisabled)
                }
                name = item.name
                setCurrentHeadTitle(name)
                /* 公告*/setNoticeView()
                menuMore()

                // A group with no loaded members is fetched again and this method runs once more
                // with the result.
                if (item.imGroupUsers.isEmpty()) {
                    GroupUtils.getInstance().requestGroupInfo(item.id) {
                        groupTable = it
                        this@ChatActivity.setGroupInfo()
                    }
                }
            }
        }
        initByTemporatyGroupUI()
    }

    private fun setMsgReEditAction(isShowAt :Boolean) {
        //查询草稿
        MainThreadScopes.globalScope.launch(Dispatchers.IO) {
            val msgDraftVo =
                ImDb.instance().msgListDao()
                    .queryDraftContentByMsgList(chatId) ?: return@launch

            if (msgDraftVo.draftContent.isNullOrEmpty()) {
                return@launch
            }

            withContext(Dispatchers.Main) {
                setChatReEditListener(msgDraftVo.draftContent.toString(), isShowAt, ArrayList())

            }
        }
    }

    /**
     * 处理群公告的展示逻辑
     */
    private fun setNoticeView() {
        // Role 2 always gets the notice. Role 1 gets it only when the current user id is in
        // groupPermissions.
        var isAdminEdit = groupTable?.role == 2
        if (!isAdminEdit) {
            //有操作权限的也能看到群公告
            isAdminEdit = groupTable?.role == 1 &&
                    groupTable?.groupPermissions?.any {
                        it.userId == App.getInstance().getUserInfo.id
                    } ?: false
        }

        if (isAdminEdit) {
            getNotice()
        }
    }

    private fun setReceiveInputTask() {
        countDownTimerReceive?.cancel()
        // With interval equal to duration, onTick fires once at start and onFinish after 12 s.
        // Each call cancels the previous timer, so every new input signal restarts the 12 s.
        countDownTimerReceive = object : CountDownTimer(12000, 12000) {

            override fun onTick(millisUntilFinished: Long) {
                setSubTitle(R.string.chat_input)
            }

            override fun onFinish() {
                setSubTitle(getString(R.string.back_title_format, getPreTitle()))
            }
        }.start()
    }

    private fun setSelectAtUserBack(listEntity: ArrayList<AtUserEntity>, isAddContent: Boolean) {
        if (listEntity.isEmpty()) {
            return
        }

        getIsAtStateFlag(listEntity, isAddContent)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        b.chatTabsKv.setEditCursorVisible(true)
    }

    private fun setSelectText(num: Int) {
        b.btnSureSelect.text = getString(R.string.btn_sure_select, num)
    }

}
