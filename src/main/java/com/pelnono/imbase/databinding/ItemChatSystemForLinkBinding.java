/*
 * Holds the link text, the container and the time views of the item_chat_system_for_link layout as
 * final fields. A subclass supplies them from its mapped view array.
 */
package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for item_chat_system_for_link.xml: one field for each view with an id.
 */
public abstract class ItemChatSystemForLinkBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvSystemMsgLink;
    @NonNull
    public final android.widget.RelativeLayout container;
    @NonNull
    public final android.widget.TextView tvChatTime;

    /**
     * The container here is a RelativeLayout, so the caller's slot for it must hold a
     * RelativeLayout rather than the LinearLayout used at the root.
     */
    protected ItemChatSystemForLinkBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView TvSystemMsgLink
        , android.widget.RelativeLayout Container
        , android.widget.TextView TvChatTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvSystemMsgLink = TvSystemMsgLink;
        this.container = Container;
        this.tvChatTime = TvChatTime;
    }
}
