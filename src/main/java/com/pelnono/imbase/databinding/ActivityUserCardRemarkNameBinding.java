package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for layout/activity_user_card_remark_name.xml, in the form the data-binding compiler generates
 * (written by hand: no data-binding compiler runs here).
 */
public abstract class ActivityUserCardRemarkNameBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final RecyclerView baseRecyclerView;

    protected ActivityUserCardRemarkNameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView BaseRecyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseRecyclerView = BaseRecyclerView;
    }
}
