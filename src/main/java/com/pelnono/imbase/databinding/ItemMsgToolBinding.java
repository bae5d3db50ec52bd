package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for item_msg_tool.xml: one field for each view with an id.
 */
public abstract class ItemMsgToolBinding extends androidx.databinding.ViewDataBinding {

    protected ItemMsgToolBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
