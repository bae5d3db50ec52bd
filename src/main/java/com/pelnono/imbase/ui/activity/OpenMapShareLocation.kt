/*
 * Opens location sharing for this chat's chatId and chatType.
 */
package com.pelnono.imbase.ui.activity

import com.pelnono.base.common.AppManager

fun ChatActivity.openMapShareLocation(isFromFinish: Boolean) {
        MapShareLocationActivity.startActivity(this, chatId, chatType)
        if (isFromFinish) {
            // Closes the share-finish screen only when the call comes from it.
            AppManager.instance().finishActivityByClass(MapShareFinishActivity::class.java)
        }
}
