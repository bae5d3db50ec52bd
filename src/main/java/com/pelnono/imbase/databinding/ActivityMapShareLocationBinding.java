/*
 * Declares typed, final view fields that the concrete subclass fills once through this
 * constructor: two LinearLayouts, a MapView, two RelativeLayouts and a RecyclerView. In the
 * subclass, mapRelativeLayout receives the layout's root and the rest receive children found by
 * id.
 */
package com.pelnono.imbase.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.esri.arcgisruntime.mapping.view.MapView;

/**
 * Binding for layout/activity_map_share_location.xml, in the form the data-binding compiler generates
 * (written by hand: no data-binding compiler runs here).
 */
public abstract class ActivityMapShareLocationBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final LinearLayout llBottomBtn;
    @NonNull
    public final MapView map;
    @NonNull
    public final RelativeLayout mapRelativeLayout;
    @NonNull
    public final RelativeLayout rlCurrentLocation;
    @NonNull
    public final RecyclerView rlvUsers;
    @NonNull
    public final LinearLayout rlvUsersLlyt;

    /**
     * Parameters are stored in order with no checks, so the caller's argument order decides which
     * view lands in which field; the subclass passes bindings slot 0 as MapRelativeLayout.
     */
    protected ActivityMapShareLocationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout LlBottomBtn
        , MapView Map
        , RelativeLayout MapRelativeLayout
        , RelativeLayout RlCurrentLocation
        , RecyclerView RlvUsers
        , LinearLayout RlvUsersLlyt
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llBottomBtn = LlBottomBtn;
        this.map = Map;
        this.mapRelativeLayout = MapRelativeLayout;
        this.rlCurrentLocation = RlCurrentLocation;
        this.rlvUsers = RlvUsers;
        this.rlvUsersLlyt = RlvUsersLlyt;
    }
}
