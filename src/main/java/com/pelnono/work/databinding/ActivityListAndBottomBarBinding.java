/*
 * Exposes the three views of a list screen with a bottom bar: the bar row, the list and the bar's
 * text, each stored once by the constructor.
 */
package com.pelnono.work.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for activity_list_and_bottom_bar.xml: one field for each view with an id.
 */
public abstract class ActivityListAndBottomBarBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout llBottomBtn;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rcyList;
    @NonNull
    public final android.widget.TextView tvBottomBtnText;

    /**
     * The subclass passes slots 1, 2 and 3 in this order, so reordering these parameters means
     * reordering that call too.
     */
    protected ActivityListAndBottomBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout LlBottomBtn
        , androidx.recyclerview.widget.RecyclerView RcyList
        , android.widget.TextView TvBottomBtnText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llBottomBtn = LlBottomBtn;
        this.rcyList = RcyList;
        this.tvBottomBtnText = TvBottomBtnText;
    }
}
