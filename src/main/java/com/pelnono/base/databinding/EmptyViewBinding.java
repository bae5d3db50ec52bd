package com.pelnono.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding for layout/empty_view.xml (a merge layout), in the form the data-binding compiler
 * generates (written by hand: no data-binding compiler runs here).
 */
public abstract class EmptyViewBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivEmpty;
    @NonNull
    public final android.widget.TextView tvEmptyMsg;

    protected EmptyViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView IvEmpty
        , android.widget.TextView TvEmptyMsg
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivEmpty = IvEmpty;
        this.tvEmptyMsg = TvEmptyMsg;
    }
}
