/*
 * Holds direct references to the title and description TextViews and the Switch of one inflated
 * item layout, so callers reach these views through fields instead of searching the view tree.
 */
package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for item_custom_layout_switch.xml: one field for each view with an id.
 */
public abstract class ItemCustomLayoutSwitchBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvCustomLayoutTitle;
    @NonNull
    public final android.widget.TextView tvCustomLayoutDesc;
    @NonNull
    public final android.widget.Switch swCustomLayout;

    /**
     * Subclasses pass the views they have already found in this parameter order, and each is
     * stored once in a final field that is never reassigned.
     */
    protected ItemCustomLayoutSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView TvCustomLayoutTitle
        , android.widget.TextView TvCustomLayoutDesc
        , android.widget.Switch SwCustomLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCustomLayoutTitle = TvCustomLayoutTitle;
        this.tvCustomLayoutDesc = TvCustomLayoutDesc;
        this.swCustomLayout = SwCustomLayout;
    }
}
