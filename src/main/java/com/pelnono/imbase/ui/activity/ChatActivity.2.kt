package com.pelnono.imbase.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import app.chat.callback.LatestMessageListener
import chat.state.ChatMsgSlot
import api.VideoChatApi
import unnamed.MainThreadScopes
import com.pelnono.imbase.R
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.visible
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.extensions.isImageType
import com.pelnono.base.extensions.isVideoType
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.utils.Permission
import com.pelnono.base.utils.TimeUtil
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.componet_transfer.tus.manager.UploadFileManager
import com.pelnono.componet_transfer.utils.FileForSystemUtils
import com.pelnono.hugou.ndk.ModelManager
import com.pelnono.im.extensions.getToIds
import com.pelnono.imbase.databinding.ActivityChatBinding
import com.pelnono.imbase.extensions.MsgSendHelper
import com.pelnono.imbase.kurento.utils.VideoChatMsgTableUtil
import com.pelnono.imbase.ui.activity.group.GroupDisableSendMsgActivity
import com.pelnono.imbase.ui.activity.select.ChooseFriendsActivity
import com.pelnono.imbase.utils.ChatMsgAssembleUtils
import com.pelnono.imbase.utils.GroupUtils
import com.pelnono.imbase.utils.im.MapUtils
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.model.MapShare
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.location.model.LocationModel
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.model.param.AddUserRelationshipParam
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("SetTextI18n")
@AndroidEntryPoint
class ChatActivity : BaseActivity<ActivityChatBinding>(), TextWatcher,
    LatestMessageListener {

    var chatType: Int = 2

    var chatId: Long = 0
        /**
         * chatId can be read from outside but only set by this activity.
         */
        private set

    var isFireMsg: Boolean = false

    private var isAssistantUser: Boolean = false

    // 是否在发位置共享
    var isMyMapSharing: Boolean = false

    private var groupTable: GroupTable? = null

    private var dialog: CommonConfirmDialog? = null

    var selectMsg: ArrayList<ChatMsgTable> = ArrayList()

    private var userInfo: GetUserInfo

    private val maxLength: Int

    fun checkTaskFn() {
        // The map-share lookup runs on IO, and its result is handled on the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            val mapShareTable = ImDb.instance().mapShareDao().getMapShareEntity(
                chatId, chatType
            )
            withContext(Dispatchers.Main) {
                checkTaskFnStep(mapShareTable, context = this@ChatActivity)
            }
        }
    }

    fun checkTasking(isCreate: Boolean, isMapSharing: Boolean) {
        if (isCreate) {
            createMapShare(isMapSharing)
        } else {
            joinMapShare(isMapSharing)
        }
    }

    private fun clearEditText() {
        b.chatTabsKv.editTextView.clearList()
        b.chatTabsKv.editTextView.text?.clear()
    }

    private fun closeNoticeBar() {
        // The key joins the current user id with the group id, so dismissing the notice affects
        // only this user in this group.
        App.instance.mmkv.encode(
            "${App.instance.getUserInfo.id}${groupTable?.id}", 0
        )
        b.tvVerify.gone()
        // The global scope lets the unread-notice reset finish even if this activity is destroyed
        // first.
        MainThreadScopes.globalScope.launch(Dispatchers.IO) {
            ImDb.instance().msgListDao().clearNoticeNumberByChatId(chatId)
        }
    }

    fun createMapShare(isFromFinish: Boolean) {
        // 共享正在进行中
        if (isMyMapSharing) {
            return
        }
        val mapShareEntity = MapShare()
        mapShareEntity.chatType = chatType
        mapShareEntity.userId = userInfo.id
        mapShareEntity.subCmd = 1
        mapShareEntity.isFromFinish = isFromFinish
        mapShareEntity.isCreate = true
        MapUtils.getInstance().sendMapShare(chatId.getToIds(), mapShareEntity) {
            pollingId ->
            runOnUiThread {
                setApiSuccessFn(isFromFinish)
            }
            val assembleChatTable = ChatMsgAssembleUtils.getInstance().assembleNoticeMsg(
                userInfo.id, chatId, "[\u4f4d\u7f6e\u5171\u4eab]", mapShareEntity.chatType,
                mapShareEntity.userId == userInfo.id, "${userInfo.id}${pollingId}", pollingId
            ).apply {
                this.type = 2
            }
            MsgSendHelper.insertMsg(assembleChatTable)
        }
    }

    fun dealAlbumData() {
        val albumEntityList = ArrayList<AlbumEntity>()
        albumEntityList.addAll(AlbumSelectionConfig.getInstance().selectedAlbums())
        val videoUrl = ArrayList<AlbumEntity>()
        albumEntityList.forEach {
            val type = it.mimeType ?: ""
            // Images at or above 52428800 (50 × 1024 × 1024) are dropped with a warning;
            // everything else, including videos and entries with no MIME type, is sent.
            if (type.isImageType() && it.size >= 52428800L) {
                ToastUtils.warn(R.string.exceed_image_max)
            } else {
                videoUrl.add(it)
            }
        }
        sendMedias(videoUrl)
    }

    fun dealCameraData(data: Intent?) {
        sendMedias(data?.getSerializableExtra("data") as List<AlbumEntity>)
    }

    fun dealCardData(data: Intent?) {
        val contactList = data!!.getSerializableExtra("data") as ArrayList<ContactEntity>
        ChatMsgAssembleUtils.getInstance().
        sendCardMsg(chatId, chatType, contactList, isFireMsg)
    }

    fun dealLocation(data: Intent?) {
        val locationResult = data!!.getSerializableExtra("extra_data_model") as LocationModel
        MsgSendHelper.addToSendQueue(
            ChatMsgAssembleUtils.getInstance().assembleLocationMsg(chatId, chatType, locationResult, isFireMsg)
        )
    }

    fun dealSystemFileData(data: Intent?) {
        // A null intent throws here.
        val uri = data!!.data
        // Image and video files go through the media path as a type 1 album entry; any other file
        // is sent by its URI.
        val entity = uri?.let { FileForSystemUtils.getInstance().getFileEntity(it) }
        entity?.let {
            val fileMime = it.fileMime ?: ""
            if (fileMime.isVideoType() || fileMime.isImageType()) {
                val albumEntity = AlbumEntity()
                albumEntity.sourcePath = it.filePath ?: ""
                albumEntity.albumType = 1
                val videos = arrayListOf<AlbumEntity>()
                videos.add(albumEntity)
                sendMedias(videos)
            } else {
                if (uri != null) sendFile(uri)
            }
        }
    }

    private fun disableMsgFn(isDisable: Boolean) {
        // The input bar stays hidden for the assistant user regardless of the mute state.
        b.chatTabsKv.visibleOrGone(!isAssistantUser && !isDisable)
        b.iconMuteTip.visibleOrGone(isDisable)
        b.chatTabsKv.groupMuteFn(isDisable)
    }

    fun doInputFaceFn(data: Intent?) {
        val faceData = App.instance.mmkv.decodeString("face_data")
        val facePhone = App.instance.mmkv.decodeString("face_data2")
        val faceCode = App.instance.mmkv.decodeString("face_code")
        val faceResult = data?.getIntExtra("face_result", 0)
        // A missing intent gives null here, which is not 1, so nothing is uploaded.
        if (faceResult == 1) {
            ownerViewModel.uploadFaceLoading().postValue(true)
            faceData?.let {
                val imageFacePath = it
                val mobile = facePhone
                val imageFacePathKey = faceCode
                UploadFileManager.getInstance().uploadFaceBase64(imageFacePath, object :
                    UploadFileManager.UploadFaceCallback {
                    override fun onSuccess(fileUrl: String?) {
                        val faceRecognitParam = FaceRecognitParam(
                            mobile, fileUrl ?: "", imageFacePathKey
                        )
                        ownerViewModel.faceRecognition(faceRecognitParam, this@ChatActivity) {
                            responseRsp ->
                            ownerViewModel.faceRecognitResultLiveData.value = responseRsp
                            val user = App.instance.getUserInfo
                            // Certification is marked only inside the recognition callback.
                            user.userCertified = 1L
                            App.instance.setUserInfo(user)
                        }
                        ownerViewModel.uploadFaceLoading().postValue(false)
                    }

                    override fun onFailure() {
                        ownerViewModel.uploadFaceLoading().postValue(false)
                    }
                })
            }
        }
    }

    private fun doLocationCallback(menuType: Int) {
        checkPermission(this, {
            checkIsDisableSendMsg {
                this.onLocationMenuSelected(this, menuType)
            }
        }, Permission.LOCATION)
    }

    private fun doReSendDelete(msgReSendEvent: ChatMsgSlot) {
        // In a type 5 chat, groupTable must already be loaded, and resend is skipped unless the
        // group counts as normal.
        val canSend = if (chatType == 5)
            MsgSendHelper.isNormalGroup(groupTable!!) else true
        if (canSend) {
            // The message leaves the in-memory list and the adapter first; the stored row is
            // deleted afterwards off the main thread.
            chatMsgViewModel.chatMsgList().remove(msgReSendEvent.chatMsgTable)
            chatAdapter.setDatas(chatMsgViewModel.chatMsgList())
            // The key is read before the IO launch, so the database delete does not depend on the
            // removed list entry.
            val uniqueKey = msgReSendEvent.chatMsgTable.uniqueKey
            lifecycleScope.launch(Dispatchers.IO) {
                reSendDelete(uniqueKey)
            }
        }
    }

    private fun finishAll() {
        AppManager.instance().finishOthersByName(App.instance.homePage)
    }

    private fun forbiddenSpeech() {
        groupTable?.let {
            // Uncertified users must first fetch the face model and pass face verification before
            // any mute action.
            if (App.instance.getUserInfo.userCertified == 0L) {
                mediaFileDownLoadViewModel.downloadModels(
                    this, App.instance.getString(com.pelnono.audit.R.string.face_module),
                    arrayListOf(ModelManager.face_module)
                ) {
                    GroupUtils.getInstance().toFaceVerify(context as Activity)
                }
            } else {
                // Type 0 groups are muted in place and the local copy becomes type 1; other types
                // open the send-restriction screen.
                if (it.type == 0) {
                    GroupUtils.getInstance().setGroupMute(context as Activity, it.id, groupUpdateVm) {
                        groupTable?.type = 1
                    }
                } else {
                    GroupDisableSendMsgActivity.startActivity(context as Activity, it.id, 23)
                }
            }
        }
    }

    private fun frowardPickList() {
        val selectMsgs = ArrayList<ChatMsgTable>()
        val oldSelectMsgSize = selectMsg.size
        selectMsg.forEach {
            // Messages of type 5 are forwarded as a freshly assembled copy rather than the
            // original row.
            if (it.msgType == 5) {
                selectMsgs.add(
                    ChatMsgAssembleUtils.getInstance().assembleForwardMsg(it)
                )
            } else {
                selectMsgs.add(it)
            }
        }
        // Sorting by id puts the oldest messages first, so the tail cut below keeps the newest.
        selectMsgs.sortWith { p0: ChatMsgTable?, p1: ChatMsgTable? ->
            p0!!.id.compareTo(p1!!.id)
        }
        // Only the newest maxLength messages by id are forwarded once the user confirms. With 12
        // selected and maxLength 10, subList(2, 12) keeps the last 10 after sorting.
        // oldSelectMsgSize equals selectMsgs.size because every selected message maps to exactly
        // one entry.
        if (oldSelectMsgSize > maxLength) {
            val dialog = CommonConfirmDialog(this)
            dialog.setData(getString(R.string.forward_num_tip, maxLength))
            dialog.setSureResponse {
                ChooseFriendsActivity.startActivity(
                    this, 9,
                    ArrayList(selectMsgs.subList(oldSelectMsgSize - maxLength, oldSelectMsgSize))
                )
            }
            dialog.show()
        } else {
            ChooseFriendsActivity.startActivity(
                this, 9, selectMsgs
            )
        }
    }

    private fun onAddFriendSuccess(activity: ChatActivity, param: AddUserRelationshipParam) {
        ToastUtils.success(activity.getString(R.string.add_friend_success))
        activity.menuMore()
    }

    private fun onUploadFaceState(activity: ChatActivity, state: Boolean?) {
        if (state == true) {
            activity.showDialog(
                false, false,
                activity.getString(com.pelnono.componet_zalratec.R.string.upload_face_ing_text)
            )
        } else {
            activity.dismissDialog()
        }
    }

    private fun getDuration() {
        clearEditText()
        b.chatTabsKv.gone()
        b.linearCallDuration.visible()
        b.itemVideoInvite.gone()
        // An empty duration is shown until the server answers. A null result counts as 0 ms, both
        // on screen and in the stored call row.
        b.tvCallDuration.text = getString(R.string.chat_call_duration, "")
        VideoChatApi.getDuration(App.instance.getUserInfo.key, chatId).io_main()
            .subscribeBy({
                b.tvCallDuration.text = getString(R.string.chat_call_duration, TimeUtil.getInstance().ms2HMS(it ?: 0L))
                VideoChatMsgTableUtil.instance().updateCallDuration(chatId, it ?: 0L, getDurationCallback())
            })
    }
}
