/*
 * Exposes the list, the bottom button row and its label text as final fields for the screen code.
 */
package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for activity_choose_friend_group.xml: one field for each view with an id.
 */
public abstract class ActivityChooseFriendGroupBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.LinearLayout llBottomBtn;
    @NonNull
    public final android.widget.TextView tvBottomBtnText;

    /**
     * Argument order (bottom row, list, label) differs from field order; a subclass passing views
     * positionally must follow this parameter list, not the field declarations.
     */
    protected ActivityChooseFriendGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout LlBottomBtn
        , androidx.recyclerview.widget.RecyclerView RecyclerView
        , android.widget.TextView TvBottomBtnText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = RecyclerView;
        this.llBottomBtn = LlBottomBtn;
        this.tvBottomBtnText = TvBottomBtnText;
    }
}
