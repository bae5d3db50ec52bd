/*
 * Collects twelve views of a menu row as final fields: four TextViews, two IconFontTextView views,
 * two RelativeLayouts each declared next to a Switch, and two ImageViews. A concrete subclass
 * finds them in the inflated layout and passes them to the protected constructor, which stores
 * each one once.
 */
package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for item_mult_menu_lv0.xml: one field for each view with an id.
 */
public abstract class ItemMultMenuLv0Binding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView subTitle;
    @NonNull
    public final android.widget.TextView tvItemTitle;
    @NonNull
    public final android.widget.TextView tvValue;
    @NonNull
    public final com.pelnono.base.view.IconFontTextView iv;
    @NonNull
    public final com.pelnono.base.view.IconFontTextView iconfontRight;
    @NonNull
    public final android.widget.RelativeLayout rlJurisdiction;
    @NonNull
    public final android.widget.Switch swJurisdiction;
    @NonNull
    public final android.widget.RelativeLayout rlSwitch;
    @NonNull
    public final android.widget.Switch swSwitch;
    @NonNull
    public final android.widget.ImageView imgChatSetAvater;
    @NonNull
    public final android.widget.ImageView ivTypeIcon;

    /**
     * The twelve parameters must arrive in field order. Several share a type, such as the four
     * TextViews, so a swapped argument still compiles but binds the wrong view.
     */
    protected ItemMultMenuLv0Binding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView Title
        , android.widget.TextView SubTitle
        , android.widget.TextView TvItemTitle
        , android.widget.TextView TvValue
        , com.pelnono.base.view.IconFontTextView Iv
        , com.pelnono.base.view.IconFontTextView IconfontRight
        , android.widget.RelativeLayout RlJurisdiction
        , android.widget.Switch SwJurisdiction
        , android.widget.RelativeLayout RlSwitch
        , android.widget.Switch SwSwitch
        , android.widget.ImageView ImgChatSetAvater
        , android.widget.ImageView IvTypeIcon
    ) {
        // The superclass constructor runs first, so these final fields are still unset while it
        // executes.
        super(_bindingComponent, _root, _localFieldCount);
        this.title = Title;
        this.subTitle = SubTitle;
        this.tvItemTitle = TvItemTitle;
        this.tvValue = TvValue;
        this.iv = Iv;
        this.iconfontRight = IconfontRight;
        this.rlJurisdiction = RlJurisdiction;
        this.swJurisdiction = SwJurisdiction;
        this.rlSwitch = RlSwitch;
        this.swSwitch = SwSwitch;
        this.imgChatSetAvater = ImgChatSetAvater;
        this.ivTypeIcon = IvTypeIcon;
    }
}
