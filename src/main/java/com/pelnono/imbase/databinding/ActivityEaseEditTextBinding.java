package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for activity_ease_edit_text.xml: one field for each view with an id.
 */
public abstract class ActivityEaseEditTextBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.EditText editText;

    protected ActivityEaseEditTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText EditText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = EditText;
    }
}
