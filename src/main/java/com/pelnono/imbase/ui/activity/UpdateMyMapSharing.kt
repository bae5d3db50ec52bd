/*
 * Sets isMyMapSharing when the record shows this user sharing; it never clears the flag.
 */
package com.pelnono.imbase.ui.activity

import com.pelnono.imdb.db.table.MapShareTable

fun ChatActivity.updateMyMapSharing(it: MapShareTable?) {
    if (it != null && it.isMySharing) {
        isMyMapSharing = true
    }
}
