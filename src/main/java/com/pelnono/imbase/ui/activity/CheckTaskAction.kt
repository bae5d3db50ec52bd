/*
 * Opens the map-sharing screen if this user is already sharing; otherwise calls checkTasking,
 * flagging whether no record exists.
 */
package com.pelnono.imbase.ui.activity

import com.pelnono.imdb.db.table.MapShareTable

fun ChatActivity.checkTaskAction(table: MapShareTable?) {
    if (table != null && table.isMySharing) {
        MapShareLocationActivity.startActivity(this, chatId, chatType)
    } else {
        checkTasking(table == null, true)
    }
}
