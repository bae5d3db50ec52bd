/*
 * Declares one call that shows a picker from a context, given the current key, name and type.
 */
package app.belong

import android.content.Context

interface BelongPicker {
    fun showBelongPicker(context: Context, mBelongPk: String?, mBelongName: String?, belongType: Int)
}
