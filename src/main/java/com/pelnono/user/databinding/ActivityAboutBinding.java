/*
 * Holds typed references to the two views with ids in the about layout, tvVersion and
 * tvCheckUpdate. A subclass finds these views and passes them to the constructor, and the
 * ViewDataBinding base keeps the root and the local field count.
 */
package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base binding for activity_about.xml: one field for each view with an id.
 */
public abstract class ActivityAboutBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvVersion;
    @NonNull
    public final android.widget.TextView tvCheckUpdate;


    protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView TvVersion
        , android.widget.TextView TvCheckUpdate
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvVersion = TvVersion;
        this.tvCheckUpdate = TvCheckUpdate;
    }
}
