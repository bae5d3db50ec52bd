package com.pelnono.work.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding for layout/item_common_cell_view.xml, in the form the data-binding compiler generates (written by hand:
 * no data-binding compiler runs here).
 */
public abstract class ItemCommonCellViewBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.pelnono.base.widget.CommonCellRowView itemCellView;

    protected ItemCommonCellViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.pelnono.base.widget.CommonCellRowView ItemCellView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemCellView = ItemCellView;
    }
}
