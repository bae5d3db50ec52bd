/*
 * Contract for a menu source: it builds the rows for a context, then runs the action for the
 * tapped row index.
 */
package com.pelnono.imbase.helper.popMenu

import android.content.Context
import com.pelnono.base.model.BottomActionItemModel

interface PopMenuAction {
    fun buildActionItems(context: Context): List<BottomActionItemModel>?
    fun performAction(menu: Int, context: Context)
}
