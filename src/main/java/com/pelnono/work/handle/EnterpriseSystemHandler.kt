/*
 * Routes incoming system packets by their numeric content type to enterprise, external-contact,
 * approval and permission handlers. businessHandle turns the packet's map into a JSON string and
 * reads the content type from the "ct" key. For each recognised code it builds a Gson TypeToken
 * for the payload model, parses the JSON through getSystemMsg, and passes the result to one util
 * singleton along with some mix of the packet, the current EnterpriseTable and the offline flag.
 * Codes 425 to 438 go to doExternalMsg, and any code not matched is handed to the parent handler,
 * whose result is returned unchanged.
 */
package com.pelnono.work.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.base.extensions.toJson
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.model.ImSendMessageBase
import com.pelnono.im.protocol.Packet
import com.pelnono.imbase.handle.ImMessageSocketHandle as IMSystemHandler
import com.pelnono.user.model.auth.AppPermissionEntity
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.external.model.AddExternalMsgModel
import com.pelnono.work.external.model.ExternalListUpdateEvent
import com.pelnono.work.external.model.parm.AddExternalGroupParam
import com.pelnono.work.external.utils.ExternalMsgUtil
import com.pelnono.work.model.entity.AppCheckInModel
import com.pelnono.work.model.entity.ApproveFlowModel
import com.pelnono.work.model.entity.CancellationModel
import com.pelnono.work.model.entity.EnterpriseInvitePersonnelModel
import com.pelnono.work.model.entity.EnterpriseUpdateDepartmentModel
import com.pelnono.work.model.entity.EnterpriseUpdateHiddenConfigModel
import com.pelnono.work.model.entity.EnterpriseUpdateManagePermissionModel
import com.pelnono.work.model.entity.EnterpriseUpdateMemberForDepartmentModel
import com.pelnono.work.model.entity.EnterpriseUserOutBean
import com.pelnono.work.utils.BusinessUtil
import com.pelnono.work.utils.im.EnterpriseAddUtil
import com.pelnono.work.utils.im.EnterpriseApplyCancellationUtil
import com.pelnono.work.utils.im.EnterpriseCancelCancellationUtil
import com.pelnono.work.utils.im.EnterpriseDismissStaffUtil
import com.pelnono.work.utils.im.EnterpriseInviteStaffUtil
import com.pelnono.work.utils.im.EnterprisePermissionUtils
import com.pelnono.work.utils.im.EnterpriseUpdateDepartmentUtil
import com.pelnono.work.utils.im.EnterpriseUpdateHiddenConfigUtil
import com.pelnono.work.utils.im.EnterpriseUpdateManagePermissionUtil
import com.pelnono.work.utils.im.EnterpriseUpdateMemberForDepartmentUtil
import com.pelnono.work.utils.im.EnterpriseUserOutUtil
import com.pelnono.work.utils.miniapp.ApproveBackToUtil
import com.pelnono.work.utils.miniapp.ApproveBccFlowUtil
import com.pelnono.work.utils.miniapp.ApproveCcFlowUtil
import com.pelnono.work.utils.miniapp.ApproveFinishUtil
import com.pelnono.work.utils.miniapp.ApproveFlowUtil
import com.pelnono.work.utils.miniapp.ApproveInvalidUtil
import com.pelnono.work.utils.miniapp.ApproveModifyUtil
import com.pelnono.work.utils.miniapp.ApproveRejectUtil
import com.pelnono.work.utils.miniapp.ApproveRevokeUtil
import com.pelnono.work.utils.miniapp.AttendanceUpdateUtil
import app.logging.Logger
import app.model.entity.EnterpriseGroup
import java.io.UnsupportedEncodingException
import java.lang.reflect.Type
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import org.greenrobot.eventbus.EventBus
import event.BusEvent

/**
 * Subclass of the base IM socket handler that overrides only businessHandle; any content type it
 * does not recognise falls through to the parent implementation.
 */
class EnterpriseSystemHandler : IMSystemHandler() {
    /**
     * The annotation only puts these checked exceptions into the JVM throws clause so Java callers
     * must handle them; the body has no throw statement and catches nothing, so anything thrown by
     * getSystemMsg or a util propagates to the caller.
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
        // The map is serialised once, and this same string feeds both log lines and every parse
        // below.
        val json = msg.map.toJson()
        // A missing "ct" key yields 0, which matches no branch and goes to super. The cast
        // requires the stored value to be an Int; any other boxed type, such as a Long or Double,
        // throws ClassCastException here before anything is dispatched.
        val contentType: Int = (msg.map["ct"] ?: 0) as Int
        Logger.logWtfTagged("IM消息", "contentType:$contentType,========json:$json")
        // When BusinessUtil has no table, a new empty EnterpriseTable is built so the handlers
        // that take a table never receive null; this method does not store that new instance back
        // into BusinessUtil.
        var enterpriseTable = BusinessUtil.getInstance().getEnterpriseTable()
        if (enterpriseTable == null) {
            enterpriseTable = EnterpriseTable()
        }
        // Read once and forwarded to the handlers that take it; codes 410 to 414, 420, 941 and
        // 1000 do not receive it.
        val offline: Boolean = msg.offline
        // Branches are tested top to bottom, and the single codes never overlap the 425..438
        // range, so their order does not change which handler runs. Every matched branch reaches
        // the second log and returns true, whatever the handler did.
        when (contentType) {
            // Code 404 carries no parsed payload. Only a new BusEvent is handed to EventBus.getDefault().post.
            404 -> EventBus.getDefault().post(BusEvent())
            /*  ==========机构消息  ===============*/
            406 -> {
                // The anonymous TypeToken subclass keeps the full generic type
                // ImSendMessage<EnterpriseInvitePersonnelModel> at runtime, which Gson needs in
                // order to build the nested payload as that model; every branch repeats this
                // pattern with its own model.
                val imSendType: Type = object : TypeToken<ImSendMessage<EnterpriseInvitePersonnelModel>>() {}.type
                // The parse result is never null (a parse failure gives an empty message) and is passed on unchecked. Each handler
                // receives whatever getSystemMsg returns.
                val staffModel: ImSendMessage<EnterpriseInvitePersonnelModel> = getSystemMsg(json, imSendType)
                // Only 406 and 407 pass the packet, table, parsed model and offline flag together.
                EnterpriseAddUtil.instance.add(msg, enterpriseTable, staffModel, offline)
            }
            409 -> {
                val imSendType: Type = object : TypeToken<ImSendMessage<CancellationModel>>() {}.type
                val cancellationModel: ImSendMessage<CancellationModel> = getSystemMsg(json, imSendType)
                // Unlike 410, which parses the same CancellationModel, this call gets the offline
                // flag but no EnterpriseTable.
                EnterpriseApplyCancellationUtil.instance.applyCancellation(msg, cancellationModel, offline)
            }
            414 -> {
                val imSendType: Type = object : TypeToken<ImSendMessage<EnterpriseUpdateDepartmentModel>>() {}.type
                val updateDepartmentModel: ImSendMessage<EnterpriseUpdateDepartmentModel> = getSystemMsg(json, imSendType)
                EnterpriseUpdateDepartmentUtil.instance.update(enterpriseTable, updateDepartmentModel)
            }
            420 -> {
                val imSendType: Type = object : TypeToken<ImSendMessage<EnterpriseUpdateHiddenConfigModel>>() {}.type
                val updateHiddenConfigModel: ImSendMessage<EnterpriseUpdateHiddenConfigModel> = getSystemMsg(json, imSendType)
                EnterpriseUpdateHiddenConfigUtil.instance.update(enterpriseTable, updateHiddenConfigModel)
            }
            407 -> {
                val imSendType: Type = object : TypeToken<ImSendMessage<EnterpriseUserOutBean>>() {}.type
                val userOutBean: ImSendMessage<EnterpriseUserOutBean> = getSystemMsg(json, imSendType)
                EnterpriseUserOutUtil.instance.out(msg, enterpriseTable, userOutBean, offline)
            }
            413 -> {
                val imSendType: Type = object : TypeToken<ImSendMessage<EnterpriseUpdateMemberForDepartmentModel>>() {}.type
                val member: ImSendMessage<EnterpriseUpdateMemberForDepartmentModel> = getSystemMsg(json, imSendType)
                EnterpriseUpdateMemberForDepartmentUtil.instance.update(enterpriseTable, member)
            }
            415 -> {
                val imSendType: Type = object : TypeToken<ImSendMessage<EnterpriseUpdateManagePermissionModel>>() {}.type
                val updateManagePermissionModel: ImSendMessage<EnterpriseUpdateManagePermissionModel> = getSystemMsg(json, imSendType)
                EnterpriseUpdateManagePermissionUtil.instance.update(enterpriseTable, updateManagePermissionModel, offline)
            }
            412 -> {
                // Same payload model as 406, but it goes to a different util with only the table
                // and model, without the packet or offline flag.
                val imSendType: Type = object : TypeToken<ImSendMessage<EnterpriseInvitePersonnelModel>>() {}.type
                val member: ImSendMessage<EnterpriseInvitePersonnelModel> = getSystemMsg(json, imSendType)
                EnterpriseInviteStaffUtil.instance.update(enterpriseTable, member)
            }
            411 -> {
                val imSendType: Type = object : TypeToken<ImSendMessage<EnterpriseUserOutBean>>() {}.type
                val userOutBean: ImSendMessage<EnterpriseUserOutBean> = getSystemMsg(json, imSendType)
                // Shares the payload type of 407 but forwards only the packet's ukTime value
                // instead of the whole packet, and no offline flag.
                EnterpriseDismissStaffUtil.instance.update(msg.ukTime, enterpriseTable, userOutBean)
            }
            410 -> {
                val imSendType: Type = object : TypeToken<ImSendMessage<CancellationModel>>() {}.type
                val cancellationModel: ImSendMessage<CancellationModel> = getSystemMsg(json, imSendType)
                EnterpriseCancelCancellationUtil.instance.update(msg, enterpriseTable, cancellationModel)
            }
            in 425..438 ->
                doExternalMsg(contentType, json);
            // Codes 901 to 910 all parse ApproveFlowModel and call update(msg, model, offline) on
            // one util each; only the util differs, and 905 goes to AttendanceUpdateUtil rather
            // than an Approve util.
            906 -> {
                val imSendType: Type = object : TypeToken<ImSendMessage<ApproveFlowModel>>() {}.type
                val applyModel: ImSendMessage<ApproveFlowModel> = getSystemMsg(json, imSendType)
                ApproveBackToUtil.instance.update(msg, applyModel, offline)
            }
            903 -> {
                val imSendType: Type = object : TypeToken<ImSendMessage<ApproveFlowModel>>() {}.type
                val model: ImSendMessage<ApproveFlowModel> = getSystemMsg(json, imSendType)
                ApproveBccFlowUtil.instance.update(msg, model, offline)
            }
            902 -> {
                val imSendType: Type = object : TypeToken<ImSendMessage<ApproveFlowModel>>() {}.type
                val ccFlowModel: ImSendMessage<ApproveFlowModel> = getSystemMsg(json, imSendType)
                ApproveCcFlowUtil.instance.update(msg, ccFlowModel, offline)
            }
            909 -> {
                val imSendType: Type = object : TypeToken<ImSendMessage<ApproveFlowModel>>() {}.type
                val finishModel: ImSendMessage<ApproveFlowModel> = getSystemMsg(json, imSendType)
                ApproveFinishUtil.instance.update(msg, finishModel, offline)
            }
            901 -> {
                val imSendType: Type = object : TypeToken<ImSendMessage<ApproveFlowModel>>() {}.type
                val flowModel: ImSendMessage<ApproveFlowModel> = getSystemMsg(json, imSendType)
                ApproveFlowUtil.instance.update(msg, flowModel, offline)
            }
            910 -> {
                val imSendType: Type = object : TypeToken<ImSendMessage<ApproveFlowModel>>() {}.type
                val invalidModel: ImSendMessage<ApproveFlowModel> = getSystemMsg(json, imSendType)
                ApproveInvalidUtil.instance.update(msg, invalidModel, offline)
            }
            907 -> {
                val imSendType: Type = object : TypeToken<ImSendMessage<ApproveFlowModel>>() {}.type
                val modifyModel: ImSendMessage<ApproveFlowModel> = getSystemMsg(json, imSendType)
                ApproveModifyUtil.instance.update(msg, modifyModel, offline)
            }
            904 -> {
                val imSendType: Type = object : TypeToken<ImSendMessage<ApproveFlowModel>>() {}.type
                val rejectModel: ImSendMessage<ApproveFlowModel> = getSystemMsg(json, imSendType)
                ApproveRejectUtil.instance.update(msg, rejectModel, offline)
            }
            908 -> {
                val imSendType: Type = object : TypeToken<ImSendMessage<ApproveFlowModel>>() {}.type
                val revokeModel: ImSendMessage<ApproveFlowModel> = getSystemMsg(json, imSendType)
                ApproveRevokeUtil.instance.update(msg, revokeModel, offline)
            }
            905 -> {
                val imSendType: Type = object : TypeToken<ImSendMessage<ApproveFlowModel>>() {}.type
                val model: ImSendMessage<ApproveFlowModel> = getSystemMsg(json, imSendType)
                AttendanceUpdateUtil.instance.update(msg, model, offline)
            }
            941 -> {
                // 941 shares AttendanceUpdateUtil with 905 but parses AppCheckInModel and calls
                // checkinLog, with no offline flag.
                val imSendType: Type = object : TypeToken<ImSendMessage<AppCheckInModel>>() {}.type
                val checkInModel: ImSendMessage<AppCheckInModel> = getSystemMsg(json, imSendType)
                AttendanceUpdateUtil.instance.checkinLog(msg, checkInModel)
            }
            1000 -> {
                val imSendType: Type = object : TypeToken<ImSendMessage<AppPermissionEntity>>() {}.type
                val permissionModel: ImSendMessage<AppPermissionEntity> = getSystemMsg(json, imSendType)
                // 1000 passes only the packet and the parsed permission message.
                EnterprisePermissionUtils.instance.handler(msg, permissionModel)
            }
            else -> return super.businessHandle(msg)
        }
        // Reached only by matched codes, since the else branch returns before this; unmatched
        // packets are logged once and their return value comes from super.
        Logger.logWtfTagged("机构消息", "contentType:$contentType,========json:$json")
        return true
    }

    // Handles the external contact and group messages (content types 425..438)
    private fun doExternalMsg(contentType: Int?, json: String) {
        // contentType is typed Int? but businessHandle only ever passes a non-null Int from the
        // 425..438 range. The when has no else, so codes in that range other than 427, 430, 435,
        // 436, 437 and 438 do nothing here, yet businessHandle still returns true for them and
        // they never reach the parent handler.
        when (contentType) {
            427 -> {
                val imSendType: Type = object : TypeToken<ImSendMessage<AddExternalMsgModel>>() {}.type
                val addExternalMsgModel: ImSendMessage<AddExternalMsgModel> = getSystemMsg(json, imSendType)
                ExternalMsgUtil.getInstance().insertCustomer(addExternalMsgModel)

            }
            430 -> {
                // 430 reads only the common message envelope through getSystemBase, with no
                // payload type.
                val msgBase: ImSendMessageBase = getSystemBase(json)
                ExternalMsgUtil.getInstance().deleteMessage(msgBase)
            }
            437 -> {
                // 437 and 435 both store group data, but 437 parses AddExternalGroupParam for
                // saveGroup while 435 parses EnterpriseGroup for insertGroup.
                val imSendType: Type = object : TypeToken<ImSendMessage<AddExternalGroupParam>>() {}.type
                val addExternalGroupParamSystemMsg: ImSendMessage<AddExternalGroupParam> = getSystemMsg(json, imSendType)
                ExternalMsgUtil.getInstance().saveGroup(addExternalGroupParamSystemMsg)
            }
            435 -> {
                val imSendType: Type = object : TypeToken<ImSendMessage<EnterpriseGroup>>() {}.type
                val enterpriseGroupImSendMessage: ImSendMessage<EnterpriseGroup> = getSystemMsg(json, imSendType)
                ExternalMsgUtil.getInstance().insertGroup(enterpriseGroupImSendMessage)
            }
            436 -> {
                // The payload is parsed as a plain String, and the whole message is passed to
                // deleteGroupsByName.
                val imSendType: Type = object : TypeToken<ImSendMessage<String>>() {}.type
                val stringImSendMessage: ImSendMessage<String> = getSystemMsg(json, imSendType)
                ExternalMsgUtil.getInstance().deleteGroupsByName(stringImSendMessage)
            }
            // Code 438 parses nothing. It only hands a new ExternalListUpdateEvent to EventBus.getDefault().post.
            438 -> EventBus.getDefault().post(ExternalListUpdateEvent())
        }
    }
}
