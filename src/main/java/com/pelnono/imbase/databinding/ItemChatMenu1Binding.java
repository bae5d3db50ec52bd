/*
 * Holds the three id'd views of the item_chat_menu1 layout as final public fields, set once in the
 * constructor from views the subclass passes in.
 */
package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for item_chat_menu1.xml: one field for each view with an id.
 */
public abstract class ItemChatMenu1Binding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.widget.LinearLayout llChatMenuContainer;
    @NonNull
    public final android.widget.TextView tvChatMenuIcon;

    /**
     * The views must arrive as container, llChatMenuContainer, tvChatMenuIcon, the same order in
     * which the caller casts its array slots.
     */
    protected ItemChatMenu1Binding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout Container
        , android.widget.LinearLayout LlChatMenuContainer
        , android.widget.TextView TvChatMenuIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = Container;
        this.llChatMenuContainer = LlChatMenuContainer;
        this.tvChatMenuIcon = TvChatMenuIcon;
    }
}
