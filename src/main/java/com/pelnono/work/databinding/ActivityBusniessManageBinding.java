/*
 * Holds typed references to eight LinearLayout views in the business-manage layout, kept in final
 * fields a through h. A subclass finds the views and passes them in declaration order to the
 * protected constructor. The constructor hands the binding component, root and observable-field
 * count to ViewDataBinding and then assigns each field from the parameter with the matching
 * letter.
 */
package com.pelnono.work.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for activity_busniess_manage.xml: one field for each view with an id.
 */
public abstract class ActivityBusniessManageBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout a;
    @NonNull
    public final android.widget.LinearLayout b;
    @NonNull
    public final android.widget.LinearLayout c;
    @NonNull
    public final android.widget.LinearLayout d;
    @NonNull
    public final android.widget.LinearLayout e;
    @NonNull
    public final android.widget.LinearLayout f;
    @NonNull
    public final android.widget.LinearLayout g;
    @NonNull
    public final android.widget.LinearLayout h;

    /**
     * Parameter order must match the slots the subclass passes, or the letters would point at the
     * wrong layouts.
     */
    protected ActivityBusniessManageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout A
        , android.widget.LinearLayout B
        , android.widget.LinearLayout C
        , android.widget.LinearLayout D
        , android.widget.LinearLayout E
        , android.widget.LinearLayout F
        , android.widget.LinearLayout G
        , android.widget.LinearLayout H
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = A;
        this.b = B;
        this.c = C;
        this.d = D;
        this.e = E;
        this.f = F;
        this.g = G;
        this.h = H;
    }
}
