package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for activity_chat_text.xml: one field for each view with an id.
 */
public abstract class ActivityChatTextBinding extends androidx.databinding.ViewDataBinding {

    protected ActivityChatTextBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
