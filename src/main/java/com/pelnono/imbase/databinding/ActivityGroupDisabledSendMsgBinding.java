/*
 * Holds typed references to five views of the disabled-send-message layout: a RelativeLayout, a
 * Switch, a TextView, a RecyclerView and an EmptyView. ActivityGroupDisabledSendMsgBindingImpl
 * casts these views out of its bindings array and passes them, in that order, to the protected
 * constructor. The constructor stores each one in a public final field.
 */
package com.pelnono.imbase.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.pelnono.base.view.EmptyView;

/**
 * Binding for layout/activity_group_disabled_send_msg.xml, in the form the data-binding compiler generates (written by
 * hand: no data-binding compiler runs here).
 */
public abstract class ActivityGroupDisabledSendMsgBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final RelativeLayout rlCustomLayout;
    @NonNull
    public final Switch swCustomLayout;
    @NonNull
    public final TextView tvCustomLayoutTitle;
    @NonNull
    public final RecyclerView baseRecyclerView;
    @NonNull
    public final EmptyView baseEmptyView;

    /**
     * The parameters follow slots 1 to 5 of the Impl's bindings array, in order.
     */
    protected ActivityGroupDisabledSendMsgBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout RlCustomLayout
        , Switch SwCustomLayout
        , TextView TvCustomLayoutTitle
        , RecyclerView BaseRecyclerView
        , EmptyView BaseEmptyView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlCustomLayout = RlCustomLayout;
        this.swCustomLayout = SwCustomLayout;
        this.tvCustomLayoutTitle = TvCustomLayoutTitle;
        this.baseRecyclerView = BaseRecyclerView;
        this.baseEmptyView = BaseEmptyView;
    }
}
