/*
 * Holds the eight id'd views of the personal-city layout, among them a RecyclerView and two
 * SideBar widgets. Each field is final and set once by the constructor, and there are no bound
 * strings or setters.
 */
package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base binding for activity_personal_city.xml: one field for each view with an id.
 */
public abstract class ActivityPersonalCityBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvLocation;
    @NonNull
    public final android.widget.TextView tvSelect;
    @NonNull
    public final android.widget.TextView tvLetterHeader;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvCity;
    @NonNull
    public final android.widget.TextView tvLetterDialog;
    @NonNull
    public final com.pelnono.base.widget.SideBar sideBar;
    /**
     * plist has the same SideBar type as sideBar, so the two are told apart only by position: slot
     * 6, then slot 7, in the subclass's casts.
     */
    @NonNull
    public final com.pelnono.base.widget.SideBar plist;
    @NonNull
    public final android.widget.LinearLayout llBtnSave;


    /**
     * Parameter order is the contract with the subclass, which passes bindings[1] to bindings[8]
     * in this order. Swapping two same-typed TextView parameters would compile but wire the wrong
     * views.
     */
    protected ActivityPersonalCityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView TvLocation
        , android.widget.TextView TvSelect
        , android.widget.TextView TvLetterHeader
        , androidx.recyclerview.widget.RecyclerView RvCity
        , android.widget.TextView TvLetterDialog
        , com.pelnono.base.widget.SideBar SideBar
        , com.pelnono.base.widget.SideBar Plist
        , android.widget.LinearLayout LlBtnSave
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvLocation = TvLocation;
        this.tvSelect = TvSelect;
        this.tvLetterHeader = TvLetterHeader;
        this.rvCity = RvCity;
        this.tvLetterDialog = TvLetterDialog;
        this.sideBar = SideBar;
        this.plist = Plist;
        this.llBtnSave = LlBtnSave;
    }
}
