/*
 * Holds the views of the menu layout as final public fields: a header row with avatar, title,
 * subtitle, right action icon and split view, a flex container and a menu container. Each field is
 * assigned once, in declaration order, from the matching constructor argument after the
 * ViewDataBinding base is built. A subclass resolves the views and supplies them.
 */
package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base binding for activity_menu.xml: one field for each view with an id.
 */
public abstract class ActivityMenuBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout actionLlyt;
    @NonNull
    public final android.widget.ImageView itemAvatar;
    @NonNull
    public final android.widget.TextView itemTitle;
    @NonNull
    public final android.widget.TextView itemSubTitle;
    /**
     * itemActionRight uses the project's IconFontTextView type and itemFlexLayout uses
     * FlexboxLayout, so the subclass must cast those slots to exactly these classes.
     */
    @NonNull
    public final com.pelnono.base.view.IconFontTextView itemActionRight;
    /**
     * itemActionSplit is typed as plain View, so any view class under that id passes the cast.
     */
    @NonNull
    public final android.view.View itemActionSplit;
    @NonNull
    public final com.google.android.flexbox.FlexboxLayout itemFlexLayout;
    @NonNull
    public final android.widget.LinearLayout menuLayout;


    protected ActivityMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout ActionLlyt
        , android.widget.ImageView ItemAvatar
        , android.widget.TextView ItemTitle
        , android.widget.TextView ItemSubTitle
        , com.pelnono.base.view.IconFontTextView ItemActionRight
        , android.view.View ItemActionSplit
        , com.google.android.flexbox.FlexboxLayout ItemFlexLayout
        , android.widget.LinearLayout MenuLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionLlyt = ActionLlyt;
        this.itemAvatar = ItemAvatar;
        this.itemTitle = ItemTitle;
        this.itemSubTitle = ItemSubTitle;
        this.itemActionRight = ItemActionRight;
        this.itemActionSplit = ItemActionSplit;
        this.itemFlexLayout = ItemFlexLayout;
        this.menuLayout = MenuLayout;
    }
}
