package com.pelnono.imbase.ui.activity.messagegroup

import android.content.Context
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.pelnono.base.utils.ToastUtils
import com.pelnono.imbase.R

/**
 * Asks for a message group's name, [name] filled in: an empty name is refused (a toast, the dialog
 * stays); a name given goes to [onName].
 */
fun askGroupName(context: Context, title: String, name: String?, onName: (String) -> Unit) {
    val input = EditText(context).apply { hint = context.getString(R.string.input_group_name); setText(name) }
    val dialog = AlertDialog.Builder(context).setTitle(title).setView(input)
        .setPositiveButton(R.string.confirm, null).setNegativeButton(R.string.cancel, null).show()
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
        val text = input.text.toString().trim()
        if (text.isEmpty()) {
            ToastUtils.warn(R.string.input_group_name)
        } else {
            dialog.dismiss()
            onName(text)
        }
    }
}
