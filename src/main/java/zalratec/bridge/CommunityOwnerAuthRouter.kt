/*
 * Implements MessageSendCallback by checking the untyped owner and house bodies and, only when
 * both have the expected entity types, opening CommunityOwnerAuthActivity with them plus the key
 * and message type.
 */
package zalratec.bridge

import android.content.Context
import app.callback.MessageSendCallback
import com.pelnono.base.utils.ToastUtils
import com.pelnono.componet_zalratec.activity.CommunityOwnerAuthActivity
import com.pelnono.componet_zalratec.model.entity.OwnerHouseNumEntity
import com.pelnono.componet_zalratec.model.entity.ResidentEntity

class CommunityOwnerAuthRouter : MessageSendCallback {

    override fun sendMessage(
        context: Context,
        ownerBody: Any?,
        houseBody: Any?,
        uniqueKey: String,
        msgType: Int
    ) {
        // A null body also fails this check; the first failing check shows a toast and returns, so
        // nothing is started.
        if (ownerBody !is ResidentEntity) {
            ToastUtils.error("ownerBody 参数有误 ")
            return
        }
        if (houseBody !is OwnerHouseNumEntity) {
            ToastUtils.error("houseBody 参数有误 ")
            return
        }
        CommunityOwnerAuthActivity.startActivity(context, ownerBody, houseBody, uniqueKey, msgType)
    }
}
