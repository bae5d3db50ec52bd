/*
 * Gives field access to the five identified views of the enterprise card layout, one ImageView and
 * four TextViews. The generated subclass locates the views and calls the constructor, which passes
 * the binding component, root and field count to ViewDataBinding and stores the views.
 */
package com.pelnono.work.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for activity_enterprise_card.xml: one field for each view with an id.
 */
public abstract class ActivityEnterpriseCardBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView iconFontInfo;
    @NonNull
    public final android.widget.ImageView imgEnterpriseLogo;
    @NonNull
    public final android.widget.TextView tvBottomBtn;
    @NonNull
    public final android.widget.TextView tvEnterpriseAbbr;
    @NonNull
    public final android.widget.TextView tvEnterpriseName;

    /**
     * Views arrive in the order the subclass reads bindings[1] to bindings[5]. The four TextView
     * parameters share a type, so reordering them would compile and mislabel them.
     */
    protected ActivityEnterpriseCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView IconFontInfo
        , android.widget.ImageView ImgEnterpriseLogo
        , android.widget.TextView TvBottomBtn
        , android.widget.TextView TvEnterpriseAbbr
        , android.widget.TextView TvEnterpriseName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconFontInfo = IconFontInfo;
        this.imgEnterpriseLogo = ImgEnterpriseLogo;
        this.tvBottomBtn = TvBottomBtn;
        this.tvEnterpriseAbbr = TvEnterpriseAbbr;
        this.tvEnterpriseName = TvEnterpriseName;
    }
}
