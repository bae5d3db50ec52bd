/*
 * Keeps an OffLinePushType record in MMKV and, when a screen initialises, decides whether to
 * insert a one-time local chat message and start the beacon service. initOfflinePushState reads
 * the record, may write it back, and may then call startBeaconService. That method re-reads and
 * re-saves the record through updateOfflinePushChecked. Every change is a read, modify and encode
 * on the same key, so flags set by one step survive the next.
 */
package com.pelnono.imbase.viewmodel

import android.content.Context
import android.content.Intent
import app.config.CacheKeys
import com.pelnono.base.App
import com.pelnono.base.model.OffLinePushType
import com.pelnono.base.utils.RomUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.componet_zalratec.service.IBeaConService
import com.pelnono.imbase.R
import com.pelnono.imbase.extensions.MsgSendHelper.buildUserTimeKey
import com.pelnono.imbase.extensions.MsgSendHelper.insertMsg
import com.pelnono.imbase.utils.MsgLogUtils
import com.pelnono.imdb.db.model.ImRemarkModel
import com.pelnono.imdb.db.table.ChatMsgTable

class OfflinePushViewModel : BaseViewModel() {

    /**
     * Computed once in init and used by getOfflinePushType and updateOfflinePushChecked.
     */
    private val pushTypeKey: String

    init {
        pushTypeKey = CacheKeys.getOfflinePushTypeKey()
    }

    /**
     * 更新离线是否推送
     */
    fun updateOfflinePushChecked(pushInfoResult: Boolean) {
        // Reads the whole record first so the insert flag keeps its stored value when this one
        // changes.
        val offLinePushType = getOfflinePushType()
        offLinePushType.isofflinePushChecked = pushInfoResult
        App.instance.mmkv.encode(pushTypeKey, offLinePushType)
    }

    /**
     * 增加insert系统消息判断
     */
    fun initOfflinePushState(context: Context) {
        val pushTypeKey = CacheKeys.getOfflinePushTypeKey()
        val offLinePushType = getOfflinePushType()
        if (RomUtils.isSamsung()) {
            // After this flag is saved as true, later calls skip the insert.
            if (!offLinePushType.isofflineMessageInsert) {
                // A local message addressed to the current user, with fixed sender and type codes.
                // Its unique key is built from the user and the current time.
                val chatMsgTable = ChatMsgTable().apply {
                    chatId = 115L
                    message = App.instance.baseContext.getString(R.string.samsung_offline_push_setting)
                    remark = ImRemarkModel()
                    chatType = 2
                    msgType = 24
                    uniqueKey = buildUserTimeKey(App.instance.getUserInfo, System.currentTimeMillis())
                    time = App.instance.serverTime
                    type = 1
                    from = 115L
                    to = App.instance.getUserInfo.id
                    msgStatus = 2
                }
                insertMsg(chatMsgTable)
                offLinePushType.isofflineMessageInsert = true
                // Saved before startBeaconService can run below, so that method's re-read already
                // sees the insert flag as true.
                App.instance.mmkv.encode(pushTypeKey, offLinePushType)
            }
        }
        // decodeInt returns -1 when the key is absent, and only a stored 2 continues.
        if (App.instance.mmkv.decodeInt(CacheKeys.getBeaconTypeKey(), -1) == 2) {
            // A null alert config or a null newAlert counts as enabled, and only an explicit false
            // blocks this. The stored push flag must also be true.
            if (MsgLogUtils.instance().getAlertConfig()?.newAlert != false && offLinePushType.isofflinePushChecked) {
                startBeaconService(context)
            }
        }
    }

    fun getOfflinePushType(): OffLinePushType {
        // When nothing is stored, this returns OffLinePushType(false, false) without saving it.
        return App.instance.mmkv.decodeParcelable(pushTypeKey, OffLinePushType::class.java)
            ?: OffLinePushType(false, false)
    }

    fun startBeaconService(context: Context) {
        context.startService(Intent(context, IBeaConService::class.java).setAction("com.app.yl.beacon.START"))
        // Saving true keeps the push-flag check in initOfflinePushState passing on later calls.
        updateOfflinePushChecked(true)
    }
}
