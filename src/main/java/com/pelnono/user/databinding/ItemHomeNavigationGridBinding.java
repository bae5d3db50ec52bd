/*
 * Holds the six views of the grid item layout that carry ids. A subclass constructor fills them
 * once from its mapped view array, and callers use them directly without findViewById.
 */
package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base binding for item_home_navigation_grid.xml: one field for each view with an id.
 */
public abstract class ItemHomeNavigationGridBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.widget.ImageView itemAvatar;
    @NonNull
    public final android.widget.TextView subTitle;
    /**
     * tabLayout and emptyView are typed as plain View, so a caller needing a specific widget type
     * must cast.
     */
    @NonNull
    public final android.view.View tabLayout;
    @NonNull
    public final android.view.View emptyView;
    @NonNull
    public final android.widget.TextView tvReject;


    protected ItemHomeNavigationGridBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout Container
        , android.widget.ImageView ItemAvatar
        , android.widget.TextView SubTitle
        , android.view.View TabLayout
        , android.view.View EmptyView
        , android.widget.TextView TvReject
    ) {
        // super takes the binding component, root and observed-field count first. The final view
        // fields are then assigned here, their only assignment.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = Container;
        this.itemAvatar = ItemAvatar;
        this.subTitle = SubTitle;
        this.tabLayout = TabLayout;
        this.emptyView = EmptyView;
        this.tvReject = TvReject;
    }
}
