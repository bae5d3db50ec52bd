package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for frag_chat_log.xml: one field for each view with an id.
 */
public abstract class FragChatLogBinding extends androidx.databinding.ViewDataBinding {

    protected FragChatLogBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
