package com.pelnono.imbase.ui.activity

import android.annotation.SuppressLint
import android.os.Handler
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.ActivityCallback
import app.callback.ContextCallback
import app.chat.callback.LatestMessageListener
import app.logging.Logger
import chat.state.ChatMsgCursor
import com.pelnono.audit.viewmodel.MediaFileDownloadViewModel
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.hideSoftInput
import com.pelnono.base.extensions.isSlideToBottom
import com.pelnono.base.extensions.printSUGlMsg
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visible
import com.pelnono.base.model.HeadEntity
import com.pelnono.im.extensions.isAssistantUser
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.ChatAdapter
import com.pelnono.imbase.databinding.ActivityChatBinding
import com.pelnono.imbase.extensions.MsgSendHelper
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.utils.MediaSoundUtil
import com.pelnono.imbase.utils.DisPatchChatFileUtils
import com.pelnono.imbase.utils.GroupCheckUtils
import com.pelnono.imbase.utils.RemarkConfigUtils
import com.pelnono.imbase.viewmodel.ChatMsgViewModel
import com.pelnono.imbase.viewmodel.GroupUpdateInfoViewModel
import com.pelnono.imbase.viewmodel.PendingNewViewModel
import com.pelnono.imbase.viewmodel.video.InternalLineRecallVideoChatViewModel
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.user.viewmodel.SetRoleViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode
import pe.m_2
import unnamed.MainThreadScopes

@AndroidEntryPoint
@SuppressLint("SetTextI18n")
open class ChatActivity : BaseTitleActivity<ActivityChatBinding>(), LatestMessageListener,
	TextWatcher {
	//聊天ID
	var chatId: Long = 0
		private set
	private var chatType: Int = 2 //聊天类型，2:私聊
	var name: String? = null
	//群聊对象
	private var groupTable: GroupTable? = null
	//是否来自搜索界面
	private var isFromSearch = false
	lateinit var chatAdapter: ChatAdapter
	private lateinit var layoutManager: LinearLayoutManager
	private var index: Int = 0
	protected var flag: Boolean = false

	//是否是最底部的
	private var isBottom: Boolean = false
	//是否是我的助手
	private var isAssistantUser: Boolean = false
	private var isBackHome: Boolean = true
	var avatar: String? = null
	//跳转到指定消息
	private var moveToPendingMessage: ChatMsgTable? = null

	//选中的消息
	var selectMsg = arrayListOf<ChatMsgTable>()
	val chatMsgViewModel by viewModels<ChatMsgViewModel>()
	val videoChatViewModel: InternalLineRecallVideoChatViewModel by viewModels()
	val groupUpdateVm: GroupUpdateInfoViewModel by viewModels()
	val behalfVm: PendingNewViewModel by viewModels()
	val roleViewModel: SetRoleViewModel by viewModels()

	lateinit var unReadHeadEntity: HeadEntity
	lateinit var iAddCommunity: ActivityCallback
	lateinit var iOwnerZalraTec: ContextCallback

	lateinit var handler: Handler
		private set
	//文件下载
	val mediaFileDownLoadViewModel: MediaFileDownloadViewModel by viewModels()

	private val chatKvStateListener = object : ChatKvStateListener {
		override val containerId: Int = R.id.fl_chat_container
		override val parentView: View
			get() = b.baseRecyclerView
	}

	private lateinit var singleClickListener: SingleClickListener

	@SuppressLint("ClickableViewAccessibility")
	override fun bindEventListener() {
		super.bindEventListener()
		b.noticeView.setOnFriendClick {
			if (MMKVHelp.getNoticeResult().isAgreeToFriendApplication) {
				NewPeopleListActivity.startActivity(this)
			} else {
				FriendVerifyActivity.startActivity(this)
			}

		}
		b.noticeView.setOnCommunityClick {
			if (MMKVHelp.getNoticeResult().isOpenCommunityAuth) {
				CommunityListActivity.startActivity(this)
			} else {
				AddCommunityActivity.startActivity(this)
			}
		}

		b.chatTabsKv.setNeedListenerCallback(chatKvStateListener, this)
		b.chatTabsKv.getEditTextView().addTextChangedListener(this)
		// Returning false lets the RecyclerView still receive the touch and scroll, while the
		// keyboard is hidden.
		b.baseRecyclerView.setOnTouchListener { _, _ ->
			hideSoftInput()
			false
		}
		/*** 上下滑动监听**/
		chatAdapter.run {
			setOnPreload {
				chatMsgViewModel.loadPreviousPage()
			}

			setOnScrollStateChanged { _, newState ->
				when (newState) {
					RecyclerView.SCROLL_STATE_IDLE -> {
						Logger.logWarn("sgl", "\u505c\u6b62\u6ed1\u52a8")
						val findPos = layoutManager.findFirstCompletelyVisibleItemPosition()
						// A result of -1 (no item fully visible) also counts as being at the top,
						// so the previous page loads.
						if (findPos <= 0) {
							//向上滑动加载更多
							chatMsgViewModel.loadPreviousPage()
						}
					}

					else -> {}
				}
			}

			setOnLoadMore { _, _, _ ->
				val lastVisiblePosition = layoutManager.findLastVisibleItemPosition() + 3
				// Loads the next page once the last visible item is within 3 of the end. With 50
				// items, a last visible position of 47 gives 50, which triggers the load.
				if (lastVisiblePosition >= layoutManager.itemCount) {
					chatMsgViewModel.loadNextPage()
				}
				isBottom = b.baseRecyclerView.isSlideToBottom()
				//是否是底部，是的话隐藏"未读消息"
				if (isBottom) {
					b.tvBtnNewMsg.gone()
					chatMsgViewModel.setHasNewMsg(false)
				}
				// Scrolls caused by loading older messages or by scrolling up only reset the flag.
				// Only other scrolls recompute the unread state.
				if (chatMsgViewModel.isScrollUp() || chatMsgViewModel.isLoading()) {
					chatMsgViewModel.setScrollUp(false)
				} else {
					chatMsgViewModel.refreshUnreadState()
				}
			}

			onAttatchToRecylerView(b.baseRecyclerView)
		}

		toolbar?.run {
			setItemClickListener { action, headEntity, _ ->
				toolBarClick(headEntity)
			}
		}

		bottomToolBar?.run {
			setItemClickListener { action, entity, _ ->
				bottomBarClick(entity)
			}
		}


		backClick()
		viewClick()

	}

	/**
	 * Every loaded message is unchecked before the redraw, so no check marks remain once
	 * multi-select mode ends.
	 */
	open fun cancelMultiOperate() {
		for (table in chatMsgViewModel.data) {
			table.isCheck = false
		}
		chatAdapter.notifyDataSetChanged()
		setMultiSelect(false)
		selectMsg.clear()
		updateHeadMenuByTemporaryGroup()
	}

	/**
	 * 聊天设置
	 */
	open fun chatSetSingle() {
		val name1 = name
		val avatar1 = avatar
		// Settings open only when both name and avatar are known.
		if (name1 == null || avatar1 == null) return
		ChatSettingNewActivity.startActivity(this, name1, avatar1, chatId, isFromSearch())
	}

	/**
	 * Expects isCheck to be toggled already. The selection list mirrors that flag, and the count
	 * shown follows its size.
	 */
	fun checkMsg(chatMsgTable: ChatMsgTable) {
		if (chatMsgTable.isCheck) selectMsg.add(chatMsgTable) else selectMsg.remove(
			chatMsgTable
		)
		setSelectText(selectMsg.size)
	}

	@m_2(threadMode = ThreadMode.MAIN)
	fun event(delChatMsgEvent: ChatMsgCursor) {
		MsgSendHelper.removeFromSendQueue(delChatMsgEvent.chatMsg)
		DisPatchChatFileUtils.getInstance().removeTask(delChatMsgEvent.chatMsg)
		// Database cleanup runs on IO and is not awaited. The in-memory list and adapter below
		// update at once on the main thread.
		lifecycleScope.launch(Dispatchers.IO) {
			delChatMsgEvent.chatMsg?.let { chatMsg ->
				with(ImDb.instance()) {
					maxDeleteChatMsg()?.let {
						sequenceNumberDao().markHasLookBySeqNum(
							it
						)
					}
					msgListDao().fetchNewMsgByTime(
						chatMsg.time,
						chatMsg.chatId
					)?.let { msgListDao().delete(it) }
					msgListDao().deleteMsg(
						chatMsg
					)
				}
			}
		}

		chatMsgViewModel.data.remove(delChatMsgEvent.chatMsg)
		chatAdapter.setDatas(chatMsgViewModel.data)
		val size = chatMsgViewModel.data.size
		// After the removal on the line above, a deleted item that was last has an index equal to
		// the new size. With 5 messages, deleting position 4 leaves size 4, so they match. Any
		// other deletion leaves the conversation preview untouched, unless the list is now empty.
		if (delChatMsgEvent.position != size && size != 0) {
			return
		}
		if (size > 0) {
			MainThreadScopes.scope().launch(Dispatchers.IO) {
				// The new last message becomes the conversation's preview content for this chatId.
				val table = chatMsgViewModel.data[size - 1]
				ImDb.instance().msgListDao().updateMsgContentByChatId(
					table.message,
					table.chatId
				)
			}
		} else {
			// Nothing is left to preview, so the view model handles the empty chat.
			chatMsgViewModel.onAllMsgDeleted()
		}
	}

	//获取会话Id
	override fun excludeChatId(): Long {
		return chatId
	}

	override fun getData() {
		setBeHalfSymbolData()

		roleViewModel.relationshipParam.observe(this) {

		}

		getOwnerViewModel().endChatResult.observe(this) {
			lifecycleScope.launch(Dispatchers.IO) {
				ownerQuitGroup(this@ChatActivity, chatId)
			}
		}
	}

	override fun getIntentData() {
		super.getIntentData()
		// A missing extra leaves chatId as 0. chatType defaults to 2 (private chat), and any other
		// value is handled as a group.
		chatId = intent.getLongExtra("extra_user_id", 0L)
		isAssistantUser = chatId.isAssistantUser()
		chatType = intent.getIntExtra("chatType", 2)
		isFromSearch = intent.getBooleanExtra("from_where", false)
		index = intent.getIntExtra("index", 0)
		name = intent.getStringExtra("name")
		avatar = intent.getStringExtra("avatar")
		isBackHome = intent.getBooleanExtra("isBackHome", true)
		val alert = intent.getBooleanExtra("is_from_message_alert", false)
		moveToPendingMessage = intent.getParcelableExtra("extra_move_to_pending_message")
		Logger.logWarn("sgl", "chatId===$chatId,name===$name")

		if (chatType == 2) {
			// The title is replaced with the remark name, or the user's display name, once the
			// user loads.
			UserCheckUtils.instance.loadUserOrDefault(chatId) { dbUser ->
				printSUGlMsg("businessType======" + dbUser.businessType)
				name = dbUser.nickName

				val businessType = dbUser.businessType

				if (businessType == 114) {
					MediaSoundUtil.instance.prepare()
				}

				// The bottom bar is shown and filled only for business types 112 and 113.
				if (businessType == 112 || businessType == 113) {
					bottomToolBar?.visible()
					initBottomBarMenuText(businessType)
				}
				setCurrentHeadTitle(
					RemarkConfigUtils.getInstance().getShowName(dbUser.id, dbUser.uiShowName)
				)
			}
		} else {
			GroupCheckUtils.instance.loadGroup(chatId) {
				setCurrentHeadTitle(name)
			}
		}
		if (alert) {
			setMessageNewAlertCountInit(-1)
		}
	}


	override fun getLayoutId(): Int {
		return R.layout.activity_chat
	}

	//临时群的界面
	open fun initByTemporatyGroupUI() {
		// Runs only for a group whose type is 2. A null groupTable also returns here.
		if (groupTable?.type != 2) {
			return
		}
		val table = VideoChatManager.instance().getCallConfig(chatId)
		hideSoftInput()
		if (table == null) {
			// With no call config, only the duration is fetched and the views are left as they
			// are.
			getDuration()
		} else {
			val myRoomJoinEntity = getMyRoomJoinEntity(table)
			// The chat has a call but the current user is not in the room, so input, duration and
			// invite are all hidden.
			if (myRoomJoinEntity == null) {
				clearEditText()
				b.chatTabsKv.gone()
				b.linearCallDuration.gone()
				b.itemVideoInvite.gone()
			} else if (myRoomJoinEntity.status == 0) {
				clearEditText()
				b.chatTabsKv.gone()
				b.itemVideoInvite.visible()
				b.linearCallDuration.gone()
				singleClickListener.setViews(
					findViewById<View>(R.id.linear_closeMic),
					findViewById<View>(R.id.linear_voice),
					findViewById<View>(R.id.linear_video)
				)
			} else {
				b.chatTabsKv.visible()
				b.itemVideoInvite.gone()
				b.linearCallDuration.gone()
			}
		}
	}
}
