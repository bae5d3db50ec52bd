package com.pelnono.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding for layout/layout_share_channel_menu.xml, in the form the data-binding compiler generates (written by hand:
 * no data-binding compiler runs here).
 */
public abstract class LayoutShareChannelMenuBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rlvShareGridMenu;

    protected LayoutShareChannelMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView RlvShareGridMenuArg
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlvShareGridMenu = RlvShareGridMenuArg;
    }
}
