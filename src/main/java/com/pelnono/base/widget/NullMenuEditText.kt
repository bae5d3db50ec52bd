/*
 * Keeps the system's selection actions from appearing: long press is off, the action-mode callback
 * declines to create or prepare its menu, and suggestions are turned off.
 */
package com.pelnono.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.AppCompatEditText

/** An EditText without the copy/paste menu (for passwords). */
class NullMenuEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {
    init {
        isLongClickable = false
        customSelectionActionModeCallback = object : ActionMode.Callback {
            // Returning false here cancels the action mode, so the selection bar with copy, cut
            // and paste never shows.
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?) = false
            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?) = false
            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?) = false
            override fun onDestroyActionMode(mode: ActionMode?) {}
        }
    }

    /**
     * Turns off the spelling and text suggestion pop-up for this field.
     */
    override fun isSuggestionsEnabled(): Boolean = false
}
