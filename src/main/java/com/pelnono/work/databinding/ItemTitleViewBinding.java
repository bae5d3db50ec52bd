package com.pelnono.work.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding for layout/item_title_view.xml, in the form the data-binding compiler generates (written by hand:
 * no data-binding compiler runs here).
 */
public abstract class ItemTitleViewBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView itemTitle;

    protected ItemTitleViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView ItemTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemTitle = ItemTitle;
    }
}
