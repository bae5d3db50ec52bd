/*
 * Asks PermissionHelper for a permission and hands it a LocationMenuAction for the same menu type
 * as the callback.
 */
package com.pelnono.imbase.ui.activity

import com.pelnono.base.helper.PermissionHelper

internal class LocationPermissionAction(private val chatActivity: ChatActivity, private val menuType: Int) : () -> Unit {
    override fun invoke() {
        PermissionHelper.requestPermission(chatActivity, 7, 100, LocationMenuAction(menuType, chatActivity))
    }
}
