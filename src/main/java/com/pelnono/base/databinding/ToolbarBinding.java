/*
 * Holds typed references to eight views of the toolbar layout, received as constructor arguments
 * and kept in final fields. A subclass must pass them in the declared order. Several arguments
 * share a type, so swapping the two TextView arguments would still compile.
 */
package com.pelnono.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding for layout/toolbar.xml, in the form the data-binding compiler generates (written by hand:
 * no data-binding compiler runs here).
 */
public abstract class ToolbarBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout f;
    @NonNull
    public final android.widget.LinearLayout e;
    @NonNull
    public final com.pelnono.base.view.IconFontTextView c;
    @NonNull
    public final android.widget.ImageView a;
    @NonNull
    public final android.widget.TextView h;
    @NonNull
    public final com.pelnono.base.view.LoadingElipsisTextView b;
    @NonNull
    public final android.widget.TextView i;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView g;

    /**
     * Each argument is stored unchanged in the field of the same letter, after the base
     * constructor runs with the shared binding arguments.
     */
    protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout FArg
        , android.widget.LinearLayout EArg
        , com.pelnono.base.view.IconFontTextView CArg
        , android.widget.ImageView AArg
        , android.widget.TextView HArg
        , com.pelnono.base.view.LoadingElipsisTextView BArg
        , android.widget.TextView IArg
        , androidx.recyclerview.widget.RecyclerView GArg
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.f = FArg;
        this.e = EArg;
        this.c = CArg;
        this.a = AArg;
        this.h = HArg;
        this.b = BArg;
        this.i = IArg;
        this.g = GArg;
    }
}
