/*
 * Exposes the two TextViews of the item_chat_system_recall layout, the recall message and the
 * re-edit text, assigned once in the constructor.
 */
package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for item_chat_system_recall.xml: one field for each view with an id.
 */
public abstract class ItemChatSystemRecallBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvRecallMsg;
    @NonNull
    public final android.widget.TextView tvReEdit;

    /**
     * The first TextView becomes tvRecallMsg and the second tvReEdit, matching slots 1 and 2.
     */
    protected ItemChatSystemRecallBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView TvRecallMsg
        , android.widget.TextView TvReEdit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvRecallMsg = TvRecallMsg;
        this.tvReEdit = TvReEdit;
    }
}
