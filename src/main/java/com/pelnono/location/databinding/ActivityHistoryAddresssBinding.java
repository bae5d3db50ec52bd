/*
 * Declares the view fields of the history-address layout: the header and search views, the
 * current-location row, the history container with its RecyclerView, and the add-address view.
 * ActivityHistoryAddresssBindingImpl supplies the views through the protected constructor. Each
 * field is assigned there once.
 */
package com.pelnono.location.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base binding for activity_history_addresss.xml: one field for each view with an id.
 */
public abstract class ActivityHistoryAddresssBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout headerView;

    @NonNull
    public final android.widget.TextView tvHistroyAddressSearch;

    @NonNull
    public final android.widget.TextView tvSearchAddress;

    @NonNull
    public final android.widget.RelativeLayout rlCurrentLocation;

    @NonNull
    public final android.widget.TextView tvAddress;

    @NonNull
    public final android.widget.TextView tvAddressDetaill;

    @NonNull
    public final android.widget.LinearLayout llHistoryContainer;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView baseRecyclerView;

    @NonNull
    public final android.widget.TextView tvAddAddress;

    /**
     * Arguments arrive in the order of indices 1 to 9 in the Impl's sViewsWithIds, and each is
     * stored unchanged in its field.
     */
    protected ActivityHistoryAddresssBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.LinearLayout headerView,
        android.widget.TextView tvHistroyAddressSearch,
        android.widget.TextView tvSearchAddress,
        android.widget.RelativeLayout rlCurrentLocation,
        android.widget.TextView tvAddress,
        android.widget.TextView tvAddressDetaill,
        android.widget.LinearLayout llHistoryContainer,
        androidx.recyclerview.widget.RecyclerView baseRecyclerView,
        android.widget.TextView tvAddAddress
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerView = headerView;
        this.tvHistroyAddressSearch = tvHistroyAddressSearch;
        this.tvSearchAddress = tvSearchAddress;
        this.rlCurrentLocation = rlCurrentLocation;
        this.tvAddress = tvAddress;
        this.tvAddressDetaill = tvAddressDetaill;
        this.llHistoryContainer = llHistoryContainer;
        this.baseRecyclerView = baseRecyclerView;
        this.tvAddAddress = tvAddAddress;
    }
}
