package com.pelnono.imbase.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextWatcher
import android.view.View

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import app.chat.callback.LatestMessageListener

import com.pelnono.base.App
import com.pelnono.base.extensions.setRefreshModel
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.helper.PermissionHelper
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.zalratec.owner.viewmodel.OwnerViewModel
import com.pelnono.im.extensions.getToIds
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivityChatBinding
import com.pelnono.imbase.db.table.CallConfigTable
import com.pelnono.imbase.extensions.MsgSendHelper
import com.pelnono.imbase.ui.activity.select.SelectAtUsersActivity
import com.pelnono.imbase.ui.activity.select.SelectTransferGroupActivity
import com.pelnono.imbase.utils.GroupUtils
import com.pelnono.imbase.utils.im.MapUtils
import com.pelnono.imbase.viewmodel.SensitiveViewModel
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.entity.AtUserEntity
import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity
import com.pelnono.imdb.db.model.MapShare
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.ui.CameraActivity
import com.pelnono.user.model.ContactEntity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import chat.state.ChatMsgLink
import bus.MessageBus
import app.platform.PlatformRoleChecker
import app.logging.Logger
import unnamed.MainThreadScopes

@SuppressLint("SetTextI18n")
@AndroidEntryPoint
open class ChatActivity : Hilt_ChatActivity<ActivityChatBinding>(), LatestMessageListener, TextWatcher {
    private val sensitiveViewModel: SensitiveViewModel by viewModels()
    internal val ownerViewModel: OwnerViewModel by viewModels()

    private var userInfo: GetUserInfo = App.instance.getUserInfo
    val handler = Handler(Looper.getMainLooper())

    private var isMovingPendingMessage: Boolean = false

    internal var isMyMapSharing: Boolean = false

    private fun getIsAtStateFlag(listEntity: ArrayList<AtUserEntity>, isAddContent: Boolean) {
        for (i in 0..<listEntity.size) {
            // When isAddContent is false the list is ignored. A null nickname is inserted as an
            // empty string.
            if (isAddContent) {
                b.inputLayout.editTextView.addAtContent(listEntity[i].userId, listEntity[i].nickName ?: "")
            }
        }
    }

    // true when the last received message is less than three minutes old
    private fun getIsSend(): Boolean {
        val lastReceiveTime = getLastReceiveTime()
        val serverTime = App.instance.getServerTime()
        // A receive time equal to or ahead of the server clock counts as not sendable, so a skewed
        // clock never yields a negative age.
        if (serverTime <= lastReceiveTime) {
            return false
        } else if ((serverTime - lastReceiveTime) / 1000 / 60 >= 3) {
            return false
        }
        return true
    }

    private fun getLastReceiveTime(): Long {
        val longTime = ImDb.instance().chatMsgDao().getLastReceiveTime(chatId, 2)
        // With no received message the time is 0, so the age is huge and getIsSend returns false.
        return if (longTime == null) {
            0
        } else {
            longTime.time
        }
    }

    private fun getMyRoomJoinEntity(config: CallConfigTable?): RoomJoinEntity? {
        var me: RoomJoinEntity? = null
        val users = config?.users
        if (users != null) {
            for (item in users) {
                // The first entry matching the current user wins. A null config or user list gives
                // null.
                if (item.userId == App.instance.getUserInfo.id) {
                    me = item
                    return me
                }
            }
        }

        return me
    }

    private class SetBackGround(private val view: View, private val context: Context) : Runnable {
        override fun run() {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        }

    }

    var chatId: Long = 0
        private set

    internal var selectMsg: ArrayList<ChatMsgTable> = ArrayList()

    private lateinit var layoutManager: LinearLayoutManager

    private var groupTable: GroupTable? = null

    // the subtitle is only shown while the title fits on one line
    private fun refreshToolbarSubTitle(activity: ChatActivity) {
        val subTitle = activity.toolbar?.b?.tvSubTitle ?: return
        subTitle.visibleOrGone(
                (activity.toolbar?.b?.tvTitle?.lineCount ?: 0) < 2
        )
    }

    private var moveToPendingMessage: ChatMsgTable? = null

    private fun goSelectAt(isAtPrivate: Boolean) {
        // The third argument is true only when this user's group role is 2.
        SelectAtUsersActivity.startActivity(this, chatId, groupTable?.role == 2, isAtPrivate)
    }

    // 拍摄照片
    internal fun goToCameraActFn() {
        PermissionHelper.requestPermissions(
                this, mutableListOf(8, 2, 4),
                100) {
            AlbumSelectionConfig.instance.selectedList.clear()
            CameraActivity.startActivity(this, 0x2A)
        }
    }

    private fun goTransferGroup() {
        // With no group loaded the transfer screen is never opened.
        if (groupTable != null) {
            GroupUtils.instance
                    .getGroupMembers(groupTable!!) { dataList: ArrayList<ContactEntity> -> SelectTransferGroupActivity.startActivity(this@ChatActivity, chatId, dataList, 0x15) }
        }
    }

    private fun initBottomBarMenuText(mBusinessType: Int) {
        val bottomMenus: ArrayList<BottomMenuEntity> = ArrayList()
        // Business types other than 112 and 113 clear the bottom menu to an empty list.
        if (mBusinessType == 112) {
            bottomMenus.add(BottomMenuEntity(R.string.iconfont_add_community, if (PlatformRoleChecker.isDefaultPlatform()) R.string.door_ban else R.string.add_community))
        } else if (mBusinessType == 113) {
            bottomMenus.add(BottomMenuEntity(R.string.iconfont_dial_short_numb, R.string.dial_numb))
        }
        bottomToolBar?.setBottomMenus(bottomMenus)
    }

    private fun getNotice(){
        val mmkv = App.instance.mmkv
        // The key is the user id joined with the group id as text. With no group the text "null"
        // is appended. A missing key decodes to 0, which hides the badge.
        val str = App.instance.getUserInfo.id.toString() + groupTable?.id
        val newCount: Int = mmkv.decodeInt(str)
        b.tvVerify.visibleOrGone(newCount > 0)
    }

    internal fun joinMapShare(isFromFinish: Boolean) {
        // Nothing is sent while this user is already sharing a location.
        if (isMyMapSharing) {
            return
        }
        val instance = MapUtils.instance
        val toIds = getToIds(chatId)
        val share = MapShare()
        share.chatType = chatType
        share.userId = userInfo.id
        share.subCmd = 1
        share.isFromFinish = isFromFinish
        instance.sendMapShare(toIds, share) {
            // The result is handled on the main thread because it updates the screen.
            runOnUiThread {
                setApiSuccessFn(isFromFinish);
            }
        }
    }

    internal fun mapShareOperate(data: Intent?) {
        // A missing intent, or a missing "isOut" extra (defaulting to true), leaves sharing off.
        // Only an explicit isOut=false turns it on.
        isMyMapSharing = !(data == null || data.getBooleanExtra("isOut", true))
    }

    private fun moveToPosition(i: Int) {
        val findFirstVisibleItemPostion: Int = layoutManager.findFirstVisibleItemPosition()
        val findLastVisibleItemPostion: Int = layoutManager.findLastVisibleItemPosition()
        Logger.logWarn("woody", "firsetItem:$findFirstVisibleItemPostion lastItem:$findLastVisibleItemPostion")
        if (i <= findFirstVisibleItemPostion) {
            b.recyclerView.scrollToPosition(i)
        } else if (i <= findLastVisibleItemPostion) {
            // getChildAt indexes only the attached children, so the adapter position is shifted by
            // the first visible position. Scrolling by that child's top brings it to the top edge.
            val top: Int = b.recyclerView.getChildAt(i - findFirstVisibleItemPostion).top
            b.recyclerView.scrollBy(0, top)
        } else {
            b.recyclerView.scrollToPosition(i)
        }
    }

    private fun moveTopPosition(postion: Int, offset: Int) {
        Logger.logWarn("woody", "postion:$postion offset:$offset")
        val manager: LinearLayoutManager = layoutManager
        manager.scrollToPositionWithOffset(postion, offset)
        // The flag is consumed here, so only the first scroll after a pending-message jump is
        // highlighted.
        if (isMovingPendingMessage) {
            isMovingPendingMessage = false
            // briefly highlight the message that was scrolled to
            val function: () -> Unit = {
                val view: View? = b.recyclerView.layoutManager?.findViewByPosition(postion)
                if (view != null) {
                    view.setBackgroundColor(
                            ContextCompat.getColor(this, R.color.color_white_10)
                    );
                    // The highlight is reset to transparent 3000 ms after it is applied.
                    handler.postDelayed(SetBackGround(view, this), 3000)
                }
            }
            handler.removeCallbacks(Runnable { function() })
            // The highlight runs after a 100 ms delay so the scroll above has been laid out and
            // findViewByPosition can find the view.
            handler.postDelayed(Runnable { function() }, 100)
        }
    }

    private fun multiDel() {
        val dialog: CommonConfirmDialog = CommonConfirmDialog(this)
        dialog.setData(R.string.muil_del_tip)
        dialog.setConfirmText(R.string.sure_btn_text, true)
        dialog.setSureResponse {
            chatMsgViewModel.getMsgList()
                    .removeAll(selectMsg);
            chatAdapter.setDatas(chatMsgViewModel.getMsgList())
            lifecycleScope.launch(Dispatchers.IO) {
                selectMsg.forEach {
                    ImDb.instance().chatMsgDao().deleteBy(it)
                }
            }
            setMultiSelect(false)
            // The size is read after the selected messages were removed, so the message flagged
            // isTop is the last one that remains.
            val size: Int = chatMsgViewModel.getMsgList().size;
            if (size > 0) {
                MainThreadScopes.getScope()
                        .launch(Dispatchers.IO) {
                            val msg: ChatMsgTable? = chatMsgViewModel.getMsgList().get(size - 1)
                            msg?.isTop = true
                            if (msg != null) {
                                ImDb.instance().chatMsgDao().update(msg)
                            }
                        }
            }
            onDeleteMsg()
        }
        dialog.show()
    }

    private fun noSpeakAction() {
        val silent = MsgSendHelper.isServerTimeBefore(
                App.instance.getUserInfo.noSpeakingEndTime
        )
        disableMsgFn(silent)
    }

    private fun observeModel() {
        chatMsgViewModel.getRefreshModelData().observe(this) {
            b.refreshLayout.setRefreshModel(it);
        }
        chatMsgViewModel.getMsgListData().observe(this) {
            b.refreshLayout.setRefreshModel(6)
            chatAdapter.isPreloading = false;
            if (chatMsgViewModel.getLoadType() == 0) {
                chatAdapter.setDatas(chatMsgViewModel.getMsgList())
                moveToLatestMessage()
                // The pending jump is posted only after a full load has been bound, then cleared
                // so it fires once.
                moveToPendingMessage?.let { msg ->
                    MessageBus.getDefault()
                            .post(ChatMsgLink(msg));
                    moveToPendingMessage = null;
                }
            } else {
                chatAdapter.mDatas.clear()
                chatAdapter.mDatas.addAll(chatMsgViewModel.getMsgList());
                // Non-zero load types replace the adapter data with the view model's full list and
                // report an insertion at the head sized by the emitted list.
                chatAdapter.notifyItemRangeInserted(0, it.size);
            }
        }
        chatMsgViewModel.getLocateMsgListData().observe(this) {
            b.refreshLayout.setRefreshModel(6);
            chatAdapter.setDatas(chatMsgViewModel.getMsgList());
            if (chatMsgViewModel.getLoadType() == 0) {
                // The locate offset is capped at 10: position 25 gives 10, position 4 gives 4.
                scrollToMiddle(if (chatMsgViewModel.getLocatePosition() > 10) 10 else chatMsgViewModel.getLocatePosition())
            } else {
                moveTopPosition(it.size - 1, 10)
            }
        }
        chatMsgViewModel.getLoadMoreData().observe(this) {
            b.refreshLayout.setRefreshModel(7);
            chatAdapter.setDatas(chatMsgViewModel.getMsgList());
        }
        chatMsgViewModel.getLoadNewData().observe(this) {
            b.refreshLayout.setRefreshModel(7);
            chatAdapter.setDatas(chatMsgViewModel.getMsgList());
        }
        chatMsgViewModel.getUnReadCountData().observe(this) {
            setUnReadContent();
        }
        chatMsgViewModel.getUpdateEntityData().observe(this) {
            updateEntity(it);
        }
        chatMsgViewModel.getMovePositionData().observe(this) {
            moveTopPosition(it, 0);
        }
        chatMsgViewModel.getRefreshPositionData().observe(this) {
            chatAdapter.setDatas(chatMsgViewModel.getMsgList());
            moveTopPosition(it, 0);
        }
        chatMsgViewModel.getReplaceListData().observe(this) {
            chatAdapter.setDatas(it);
            b.refreshLayout.L(false);
        }
        setMsgReEditAction(false)
    }

}
