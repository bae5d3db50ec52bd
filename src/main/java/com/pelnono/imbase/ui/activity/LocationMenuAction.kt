/*
 * Carries out a location menu choice: type 53 opens the location screen for a result under request
 * code 37, and type 62 stops locating and reruns the task check.
 */
package com.pelnono.imbase.ui.activity

import com.pelnono.imbase.utils.im.MapUtils
import com.pelnono.location.ui.MapLocationActivity

internal class LocationMenuAction(private val menuType: Int, private val chatActivity: ChatActivity) : () -> Unit {
    override fun invoke() {
        // Any menuType other than 53 or 62 matches no branch and does nothing.
        when (menuType) {
            53 -> MapLocationActivity.startActivityForResult(chatActivity, 37)
            62 -> {
                MapUtils.getInstance().stopLocating()
                chatActivity.checkTaskFn()
            }
        }
    }
}
