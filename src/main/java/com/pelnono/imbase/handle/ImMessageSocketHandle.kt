/*
 * Dispatches incoming system packets by the "ct" content-type code in their map. The map is
 * serialised to JSON once, and each known code parses it into an ImSendMessage of its own content
 * shape and passes the result to the singleton util for that kind of event.
 */
package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.base.extensions.toJson
import com.pelnono.im.handle.BaseSocketHandle
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.model.type.ImFriendContentType
import com.pelnono.im.protocol.Packet
import com.pelnono.imbase.db.table.CallConfigTable
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.model.type.WebRtcContentType
import com.pelnono.imbase.model.entity.ExternalContactModel
import com.pelnono.imbase.model.entity.ImAddManageContent
import com.pelnono.imbase.model.entity.ImGroupDisabledSendContent
import com.pelnono.imbase.model.entity.ImGroupInviteUserContent
import com.pelnono.imbase.model.entity.ImGroupSystemForQrcodeInviteContent
import com.pelnono.imbase.model.type.ImGroupContentType
import com.pelnono.imbase.utils.im.AcceptUserJoinGroupUtil
import com.pelnono.imbase.utils.im.AddGroupManageUtil
import com.pelnono.imbase.utils.im.CreateGroupUtil
import com.pelnono.imbase.utils.im.DelFriendUtil
import com.pelnono.imbase.utils.im.DisabledSendUtil
import com.pelnono.imbase.utils.im.InviteUserToGroupByCodeUtil
import com.pelnono.imbase.utils.im.InviteUserUtil
import com.pelnono.imbase.utils.im.LeaveGroupUtil
import com.pelnono.imbase.utils.im.RemoveUserUtil
import com.pelnono.imbase.utils.im.TransferGroupUtil
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.user.model.FriendGroupUpdateModel
import java.io.UnsupportedEncodingException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

open class ImMessageSocketHandle : BaseSocketHandle() {

    private val messageTitle = "IM消息"

    /**
     * Java callers must handle these checked exceptions. The chat app's own system messages (the
     * content types of ImGroupContentType and ImFriendContentType) go to the im system utils, a
     * call's invite (PARTICIPANT_INVITED) to the call manager; any other content type is left to
     * the base class, which leaves it unhandled.
     */
    @Throws(
        UnsupportedEncodingException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    override fun businessHandle(msg: Packet): Boolean {
        // Each branch reparses this same JSON, and the anonymous TypeToken subclasses keep the
        // generic content type at runtime so that the payload is parsed into the right class.
        val json = msg.map.toJson()
        val offline = msg.offline
        // A missing "ct" counts as 0; a present value must be stored as an Int for this cast to
        // pass.
        when ((msg.map["ct"] ?: 0) as Int) {
            // Most handlers also receive the packet's offline flag, but the invite, leave-group,
            // friend-group update and call-invite branches do not, and the external-group update
            // gets the packet's ukTime instead.
            ImGroupContentType.IM_GROUP_CODE_ADD_GROUP -> CreateGroupUtil.instance.handleGroupSystemMsg(msg, getSystemMsg(json, object : TypeToken<ImSendMessage<GroupTable>>() {}.type), offline)
            ImGroupContentType.IM_GROUP_CODE_INVITE_USER -> InviteUserUtil.instance.handleInvite(msg, getSystemMsg(json, object : TypeToken<ImSendMessage<ImGroupInviteUserContent>>() {}.type))
            ImGroupContentType.IM_GROUP_CODE_INVITE_USER_SCANCARD -> InviteUserToGroupByCodeUtil.instance.handleInviteByCode(msg, getSystemMsg(json, object : TypeToken<ImSendMessage<ImGroupSystemForQrcodeInviteContent>>() {}.type), offline)
            // Removal reuses the invite content shape, ImGroupInviteUserContent.
            ImGroupContentType.IM_GROUP_CODE_REMOVE_USER -> RemoveUserUtil.instance.handleRemoveUser(msg, getSystemMsg(json, object : TypeToken<ImSendMessage<ImGroupInviteUserContent>>() {}.type), offline)
            ImGroupContentType.IM_GROUP_CODE_ADD_MANAGE -> AddGroupManageUtil.instance.onGroupManageMessage(msg, getSystemMsg(json, object : TypeToken<ImSendMessage<ImAddManageContent>>() {}.type), offline)
            // Leave and transfer payloads are a bare Long rather than a content object.
            ImGroupContentType.IM_GROUP_CODE_OUT_GROUP -> LeaveGroupUtil.instance.handleLeaveGroup(msg, getSystemMsg(json, object : TypeToken<ImSendMessage<Long>>() {}.type))
            ImGroupContentType.IM_GROUP_CODE_TRANSFER -> TransferGroupUtil.instance.handleTransfer(msg, getSystemMsg(json, object : TypeToken<ImSendMessage<Long>>() {}.type), offline)
            // This branch and the friend-deletion branch use getSystemBase instead of a typed
            // getSystemMsg parse.
            ImGroupContentType.IM_GROUP_CODE_APPROVE -> AcceptUserJoinGroupUtil.getInstance().onJoinGroupMessage(msg, getSystemBase(json), offline)
            ImGroupContentType.IM_GROUP_CODE_KEEPSILENCE -> DisabledSendUtil.instance.handleDisabledSend(msg, getSystemMsg(json, object : TypeToken<ImSendMessage<ImGroupDisabledSendContent>>() {}.type), offline)
            ImGroupContentType.IM_EXTERNAL_GROUP_UPDATE -> AddGroupManageUtil.instance.onExternalContact(getSystemMsg(json, object : TypeToken<ImSendMessage<ExternalContactModel>>() {}.type), msg.ukTime)
            ImFriendContentType.IM_FRIEND_CODE_DEL -> DelFriendUtil.instance.handleDelFriend(getSystemBase(json), offline)
            ImFriendContentType.IM_FRIEND_CODE_MODIFYFRIENDGROUP -> DelFriendUtil.instance.handleFriendGroupUpdate(getSystemMsg(json, object : TypeToken<ImSendMessage<FriendGroupUpdateModel>>() {}.type))
            WebRtcContentType.PARTICIPANT_INVITED -> VideoChatManager.instance().onInvited(getSystemMsg(json, object : TypeToken<ImSendMessage<CallConfigTable>>() {}.type))
            else -> return super.businessHandle(msg)
        }
        // Any matched code reports the packet as handled, whatever the handler did; exceptions
        // thrown by a handler propagate to the caller.
        return true
    }
}
