package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for fragment_chat_func_type.xml: one field for each view with an id.
 */
public abstract class FragmentChatFuncTypeBinding extends androidx.databinding.ViewDataBinding {

    protected FragmentChatFuncTypeBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
