/*
 * Keeps final references to the four TextViews of a saved address row (address, detail address,
 * contact name and contact tel), all set once by the subclass constructor.
 */
package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for item_histroy_address.xml: one field for each view with an id.
 */
public abstract class ItemHistroyAddressBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvItemHistoryAddress;
    @NonNull
    public final android.widget.TextView tvItemHistoryDetailAddress;
    @NonNull
    public final android.widget.TextView tvItemHistoryContactName;
    @NonNull
    public final android.widget.TextView tvItemHistoryContactTel;

    /**
     * Every parameter is a TextView, so swapping two arguments still compiles but puts the wrong
     * view behind a field. The argument order must match the field list.
     */
    protected ItemHistroyAddressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView TvItemHistoryAddress
        , android.widget.TextView TvItemHistoryDetailAddress
        , android.widget.TextView TvItemHistoryContactName
        , android.widget.TextView TvItemHistoryContactTel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvItemHistoryAddress = TvItemHistoryAddress;
        this.tvItemHistoryDetailAddress = TvItemHistoryDetailAddress;
        this.tvItemHistoryContactName = TvItemHistoryContactName;
        this.tvItemHistoryContactTel = TvItemHistoryContactTel;
    }
}
