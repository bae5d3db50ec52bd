/*
 * Keeps the six id'd views of the share log detail layout as public final fields: an ImageView,
 * two TextViews, a FlexboxLayout, a RecyclerView and an EmptyView. The subclass supplies them once
 * through the constructor. Because they are matched by position, its arguments must follow this
 * parameter order.
 */
package com.pelnono.work.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding for layout/activity_share_log_detail.xml, in the form the data-binding compiler generates
 * (written by hand: no data-binding compiler runs here).
 */
public abstract class ActivityShareLogDetailBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivShareLogDetailIcon;

    @NonNull
    public final android.widget.TextView shareLogDetailName;

    @NonNull
    public final android.widget.TextView tvShareLogDownNum;

    /**
     * A FlexboxLayout from the Google flexbox library, held like the others without any bound
     * value.
     */
    @NonNull
    public final com.google.android.flexbox.FlexboxLayout fileFlexLayout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView baseRecyclerView;

    @NonNull
    public final com.pelnono.base.view.EmptyView baseEmptyView;

    protected ActivityShareLogDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivShareLogDetailIcon
        , android.widget.TextView shareLogDetailName
        , android.widget.TextView tvShareLogDownNum
        , com.google.android.flexbox.FlexboxLayout fileFlexLayout
        , androidx.recyclerview.widget.RecyclerView baseRecyclerView
        , com.pelnono.base.view.EmptyView baseEmptyView
    ) {
        // Hands the local field count to ViewDataBinding before storing the views.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivShareLogDetailIcon = ivShareLogDetailIcon;
        this.shareLogDetailName = shareLogDetailName;
        this.tvShareLogDownNum = tvShareLogDownNum;
        this.fileFlexLayout = fileFlexLayout;
        this.baseRecyclerView = baseRecyclerView;
        this.baseEmptyView = baseEmptyView;
    }
}
