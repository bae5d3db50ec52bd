/*
 * Declares typed, final view fields that the concrete subclass fills once, through this
 * constructor, with views found by id in the inflated layout: a MapView, a RelativeLayout and two
 * TextViews.
 */
package com.pelnono.imbase.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.esri.arcgisruntime.mapping.view.MapView;

/**
 * Binding for layout/activity_map_see_location.xml, in the form the data-binding compiler generates (written by
 * hand: no data-binding compiler runs here).
 */
public abstract class ActivityMapSeeLocationBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final MapView map;
    @NonNull
    public final RelativeLayout rlMyLocation;
    @NonNull
    public final TextView tvLocationName;
    @NonNull
    public final TextView tvAddress;

    /**
     * Arguments are stored as given, in the order the subclass passes bindings slots 1 to 4.
     */
    protected ActivityMapSeeLocationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MapView Map
        , RelativeLayout RlMyLocation
        , TextView TvLocationName
        , TextView TvAddress
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.map = Map;
        this.rlMyLocation = RlMyLocation;
        this.tvLocationName = TvLocationName;
        this.tvAddress = TvAddress;
    }
}
