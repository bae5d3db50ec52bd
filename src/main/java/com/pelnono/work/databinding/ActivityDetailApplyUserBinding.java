/*
 * Holds typed references to the five identified views of one activity layout; the subclass finds
 * them and calls the constructor, which initialises ViewDataBinding and stores each view.
 */
package com.pelnono.work.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for activity_detail_apply_user.xml: one field for each view with an id.
 */
public abstract class ActivityDetailApplyUserBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView a;
    @NonNull
    public final android.widget.TextView b;
    @NonNull
    public final android.widget.ImageView c;
    @NonNull
    public final android.widget.TextView d;
    @NonNull
    public final android.widget.TextView f;

    /**
     * Views arrive by position, and four of them share the TextView type, so a swapped argument in
     * the subclass would still compile but bind the wrong view.
     */
    protected ActivityDetailApplyUserBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView A
        , android.widget.TextView B
        , android.widget.ImageView C
        , android.widget.TextView D
        , android.widget.TextView F
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = A;
        this.b = B;
        this.c = C;
        this.d = D;
        this.f = F;
    }
}
