/*
 * Handles packets that add or remove group administrators, plus external-contact group changes.
 * For a manage packet it loads the group by content id, sets member roles (1 when added, 0 when
 * removed), then takes one of two paths. If the current user is the target and someone else acted,
 * it records a notice about the current user. If the current user is the operator, it inserts a
 * placeholder system row whose text is replaced once display names arrive from RemarkConfigUtils.
 * The changed group then goes to updateGroup. onExternalContact saves the group and its key, runs
 * extra cleanup for type 201, and can insert a system notice.
 */
package com.pelnono.imbase.utils.im

import android.annotation.SuppressLint
import com.pelnono.base.App
import com.pelnono.base.ChatSession
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.toJson
import com.pelnono.im.db.entity.CipherTable
import com.pelnono.im.extensions.getUniqueKey
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.protocol.Packet
import com.pelnono.im.utils.CipherUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.extensions.MsgSendHelper
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.model.entity.ExternalContactModel
import com.pelnono.imbase.model.entity.ImAddManageContent
import com.pelnono.imbase.model.entity.ImSystemRemarkModel
import com.pelnono.imbase.model.entity.LinkUserInfo
import com.pelnono.imbase.utils.GroupCheckUtils
import com.pelnono.imbase.utils.MsgLogUtils
import com.pelnono.imbase.utils.RemarkConfigUtils
import com.pelnono.imdb.db.model.ImRemarkModel
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.user.utils.UserCheckUtils
import chat.state.GroupHolder
import chat.state.ToggleState
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus
import unnamed.MainThreadScopes

/**
 * Meant to be used as one shared instance through the companion's instance property.
 * setChatMsgTableForGroupSystem, getSystemTemp, chatTableUpdateFn, constructionContentExtend,
 * isChatting and refreshChatBlock come from BaseImSystemUtils.
 */
class AddGroupManageUtil : BaseImSystemUtils() {

    /**
     * One packet may carry both lists. Adds are handled before removes, so a user listed in both
     * ends with role 0. The offline flag is forwarded so that, when the current user is the
     * operator, the placeholder row is not inserted for offline packets.
     */
    fun onGroupManageMessage(
        msg: Packet,
        imSend: ImSendMessage<ImAddManageContent>,
        offline: Boolean
    ) {
        val addList = imSend.content?.addList
        val removeList = imSend.content?.removeList
        val operationId = imSend.operationId
        val contentId = imSend.contentId

        // Everything below runs inside the getGroup callback, on the GroupTable it supplies.
        GroupCheckUtils.getInstance().getGroup(contentId) {
            // 有新增管理员通知
            if (!addList.isNullOrEmpty()) {
                dispatchAddMembers(msg, addList, operationId, it, imSend, offline)
            }
            // 有移除管理员通知
            if (!removeList.isNullOrEmpty()) {
                dispatchRemoveMembers(msg, removeList, operationId, it, offline)
            }

            // updateGroup runs after both dispatches so the role changes made above are included.
            // The GroupHolder refresh is posted only from its completion callback.
            GroupCheckUtils.getInstance().updateGroup(it) {
                //如果是当前聊天界面
                if (isChatting(it)) {
                    Logger.logWtfTagged("sgl", "刷新下聊天界面")
                    EventBus.getDefault().post(GroupHolder(it))
                }
            }
        }
    }

    /**
     * 群组变更后，保存或者更新群聊，并创建系统通知
     */
    fun onExternalContact(
        imSend: ImSendMessage<ExternalContactModel>,
        ukTime: Long
    ) {
        // ukTime becomes the notice's time and, through buildUserTimeKey, part of its unique key.
        val groupInfo = imSend.content?.groupInfo
        if (groupInfo != null) {
            GroupCheckUtils.getInstance().saveGroup(groupInfo)
            // Stores the group's encryKey in the cipher table, keyed by the group id.
            CipherUtils.instance().add(CipherTable().apply {
                chatId = groupInfo.id
                encryKey = groupInfo.encryKey
            })
            // For type 201 the group gets a log entry. If it is the saved chat session, every
            // activity except the home page is finished and refreshChatBlock runs on the main
            // dispatcher. Any active call in this group is also hung up.
            if (groupInfo.type == 201) {
                MsgLogUtils.instance().writeLog(groupInfo.id) { }
                if (ChatSession.savedId == groupInfo.id) {
                    AppManager.instance()
                        .finishOthersByName(App.getInstance().getHomePage())
                    MainThreadScopes.scope().launch(Dispatchers.Main) {
                        refreshChatBlock()
                    }
                }

                //关闭当前群音视频
                if (VideoChatManager.instance().currentChatId() == groupInfo.id) {
                    // hangUp is called only when VideoChatManager reports an active call for this
                    // chat id.
                    if (VideoChatManager.instance().isCalling()) {
                        VideoChatManager.instance().hangUp()
                    }
                }
            }
        }

        val content = imSend.content
        val msg = content?.msg
        // The notice depends only on content.msg, so it is written even when groupInfo is null.
        if (msg != null) {
            //创建系统通知
            val chatMsgTable = ChatMsgTable().apply {
                message = msg
                chatId = imSend.contentId
                to = imSend.contentId
                from = App.getInstance().getUserInfo.id
                this.time = ukTime
                uniqueKey = MsgSendHelper.buildUserTimeKey(App.getInstance().getUserInfo, this.time)
                msgType = 101
                type = 1
                msgStatus = 2
                chatType = 5
            }
            MsgSendHelper.insertMsg(chatMsgTable)
        }
    }

    /**
     * The holder object is created on first access of instance, so there is one AddGroupManageUtil
     * per process.
     */
    private object InstanceHolder {
        val util = AddGroupManageUtil()
    }

    companion object {
        val instance: AddGroupManageUtil get() = InstanceHolder.util
    }

    private fun dispatchAddMembers(
        msg: Packet,
        addList: ArrayList<Long>,
        operationId: Long?,
        it: GroupTable,
        imSend: ImSendMessage<ImAddManageContent>,
        offlineMsg: Boolean
    ) {
        // Only members already in imGroupUsers are changed. Ids in addList that belong to no
        // member are ignored.
        it.imGroupUsers.filter { addList.contains(it.userId) }.forEach { it.role = 1 }
        // A null operator, or an operator who is someone else, means only the current user's own
        // promotion is reported. When the current user is the operator, a notice naming every
        // added user is built instead.
        if (operationId == null || operationId != App.getInstance().getUserInfo.id) {
            notifyAddedSelf(msg, addList, it, imSend)
        } else {
            val chatMsgTable = setChatMsgTableForGroupSystem(it)
            // Removal rows use uk + 1 rather than this key.
            chatMsgTable.uniqueKey = msg.getUniqueKey()
            chatMsgTable.time = msg.ukTime
            chatMsgTable.remark = ImRemarkModel()
            chatMsgTable.message = getSystemTemp()
            // Offline packets skip the insert but still call updateAddNotice with the same row.
            if (!offlineMsg) {
                MsgSendHelper.insertMsg(chatMsgTable)
            }
            updateAddNotice(addList, chatMsgTable)
        }
    }

    private fun dispatchRemoveMembers(
        msg: Packet,
        removeList: ArrayList<Long>,
        operationId: Long?,
        it: GroupTable,
        offlineMsg: Boolean,
    ) {
        it.imGroupUsers.filter { removeList.contains(it.userId) }.forEach { it.role = 0 }
        if (operationId == null || operationId != App.getInstance().getUserInfo.id) {
            notifyRemovedSelf(msg, removeList, it)
        } else {
            val chatMsgTable = setChatMsgTableForGroupSystem(it)
            // Removal rows take the key uk + 1, unlike the add path, which uses getUniqueKey().
            chatMsgTable.uniqueKey = ((msg.uk + 1).toString())
            chatMsgTable.time = msg.ukTime
            chatMsgTable.remark = ImRemarkModel()
            chatMsgTable.message = getSystemTemp()
            if (!offlineMsg) {
                MsgSendHelper.insertMsg(chatMsgTable)
            }
            updateRemoveNotice(removeList, chatMsgTable)
        }
    }

    /**
     * 设置管理员提示
     */
    @SuppressLint("CheckResult")
    private fun updateAddNotice(addList: ArrayList<Long>, chatMsgTable: ChatMsgTable) {
        // The name lookup runs on the io scheduler, and the result is handled on the Android main
        // thread.
        RemarkConfigUtils.getInstance().getUserShowNameByApi(addList)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { results ->
                var showNameString = ""
                val string = StringBuilder()
                val remark = ArrayList<LinkUserInfo>()
                // The outer loop follows addList order, not result order. For example, with
                // addList [7, 3] and results giving 3 → "Bo" and 7 → "Al", the names are built as
                // "Al、Bo、" and the trailing "、" is cut to "Al、Bo". An id with no matching result
                // is left out.
                addList.forEach { l ->
                    results.forEach {
                        if (l == it.id) {
                            showNameString += it.uiShowName + "、"
                            //后台存储的数据
                            string.append(constructionContentExtend(it.id))
                            remark.add(LinkUserInfo(it.id, it.showName))
                        }
                    }
                }
                // If no id matched, no update is made and the row keeps its template text. The
                // extend builder also loses its last character, like the display string.
                if (showNameString.isNotEmpty()) {
                    val format = App.getInstance().baseContext
                        .getString(
                            R.string.group_add_manager,
                            showNameString.substring(0, showNameString.length - 1)
                        )
                    //后台存储的数据
                    val formatExtend = App.getInstance().baseContext
                        .getString(
                            R.string.group_add_manager,
                            string.substring(0, string.length - 1)
                        )
                    val rk = ImSystemRemarkModel(0, formatExtend, remark).toJson()
                    // The display text uses uiShowName, while the stored remark keeps showName for
                    // each linked user.
                    chatTableUpdateFn(chatMsgTable.uniqueKey!!, format, chatMsgTable, rk)
                }
            }
    }

    /**
     * 移除管理员提示
     */
    @SuppressLint("CheckResult")
    private fun updateRemoveNotice(removeList: ArrayList<Long>, chatMsgTable: ChatMsgTable) {
        // This mirrors updateAddNotice but uses showName for display and the removal string. It
        // falls back to an empty key when uniqueKey is null.
        RemarkConfigUtils.getInstance().getUserShowNameByApi(removeList)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { results ->
                var operants = ""
                // 后台存储的数据
                var operantsExtend = StringBuilder()
                val remark = ArrayList<LinkUserInfo>()
                removeList.forEach { l ->
                    results.forEach {
                        if (l == it.id) {
                            operants =
                                operants + it.showName + "、"
                            operantsExtend.append(constructionContentExtend(it.id))
                            remark.add(LinkUserInfo(it.id, it.showName))
                        }
                    }
                }
                if (!operants.isNullOrEmpty()) {
                    val format = App.getInstance().baseContext
                        .getString(
                            R.string.group_manager_remove,
                            operants.substring(0, operants.length - 1)
                        )
                    //后台存储的数据
                    val formatExtend = App.getInstance().baseContext
                        .getString(
                            R.string.group_manager_remove,
                            operantsExtend.substring(0, operantsExtend.length - 1)
                        )
                    val toJson = ImSystemRemarkModel(0, formatExtend, remark).toJson()
                    chatTableUpdateFn(chatMsgTable.uniqueKey ?: "", format, chatMsgTable, toJson)
                }
            }
    }

    /**
     * 自己被设为管理员
     */
    private fun notifyAddedSelf(
        msg: Packet,
        addList: ArrayList<Long>,
        it: GroupTable,
        imSend: ImSendMessage<ImAddManageContent>
    ) {
        // Nothing is recorded unless the current user is in addList, so changes that only affect
        // other members leave no row here.
        if (addList.contains(App.getInstance().getUserInfo.id)) {
            val chatMsgTable = setChatMsgTableForGroupSystem(it)
            chatMsgTable.uniqueKey = msg.getUniqueKey()
            chatMsgTable.time = msg.ukTime
            chatMsgTable.remark = ImRemarkModel()
            chatMsgTable.message = getSystemTemp()
            MsgSendHelper.insertMsg(chatMsgTable)
            // Without an operator id, the row keeps the template text and only the silence state
            // is synced.
            val operatorId = imSend.operationId ?: run {
                applyKeepSilence(it)
                return
            }
            // loadUserOrDefault supplies the operator's data, and the notice text is rewritten to
            // name them.
            UserCheckUtils.getInstance().loadUserOrDefault(operatorId) { data ->
                //操作人的数据
                val remark = arrayListOf<LinkUserInfo>()
                remark.add(LinkUserInfo(data.id, data.uiShowName))
                val context = App.getInstance().baseContext
                    .getString(R.string.group_manager_add_you, data.uiShowName)
                //后台存储的数据
                val remarkResult = App.getInstance().baseContext
                    .getString(
                        R.string.group_manager_add_you,
                        constructionContentExtendLast(data.id)
                    )
                val toJson =
                    ImSystemRemarkModel(0, remarkResult, remark).toJson()
                chatMsgTable.uniqueKey?.let {
                    chatTableUpdateFn(it, context, chatMsgTable, toJson)
                }
                // Here it is the GroupTable parameter; the let above rebinds it only inside its
                // own braces.
                applyKeepSilence(it)
            }
        }
    }

    /**
     * 自己被移除管理员
     */
    private fun notifyRemovedSelf(
        msg: Packet,
        removeList: ArrayList<Long>,
        it: GroupTable,
    ) {
        // Unlike the add path, the text is a fixed string with no name lookup. A log entry is
        // written for the group before the insert.
        if (removeList.contains(App.getInstance().getUserInfo.id)) {
            val msgCenterTable = setChatMsgTableForGroupSystem(it)
            msgCenterTable.uniqueKey = ((msg.uk + 1).toString())
            msgCenterTable.time = msg.ukTime
            msgCenterTable.remark = ImRemarkModel()
            msgCenterTable.message =
                App.getInstance().baseContext.getString(R.string.group_manager_error)
            MsgLogUtils.instance().writeLog(it.id) { }
            MsgSendHelper.insertMsg(msgCenterTable)
            applyKeepSilence(it)
        }
    }

    /**
     * 当前正在该群聊时，同步禁言状态到聊天界面
     */
    private fun applyKeepSilence(it: GroupTable) {
        // Posts a ToggleState only when the saved session is this group with code 5. For example,
        // if the session id matches but the code is 1, nothing is posted.
        val chattingId = ChatSession.savedId
        val chattingType = ChatSession.savedCode
        if (chattingId == it.id && chattingType == 5) {
            val toggleState: ToggleState = ToggleState()
            toggleState.enabled = it.isKeepSilence
            EventBus.getDefault().post(toggleState)
        }
    }
}
