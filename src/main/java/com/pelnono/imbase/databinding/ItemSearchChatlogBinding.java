/*
 * Holds the views of one search-result row: an image, the name, time and content texts, and a
 * container layout. A subclass looks the views up and hands them to the constructor, which stores
 * each one in a final field so callers read them straight off the binding.
 */
package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for item_search_chatlog.xml: one field for each view with an id.
 */
public abstract class ItemSearchChatlogBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView icHead;
    @NonNull
    public final android.widget.TextView tvSearchName;
    @NonNull
    public final android.widget.TextView tvSearchTime;
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final android.widget.RelativeLayout rlSearchLogContainer;

    /**
     * Arguments arrive in layout slot order from the subclass, and none is checked for null here.
     */
    protected ItemSearchChatlogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView IcHead
        , android.widget.TextView TvSearchName
        , android.widget.TextView TvSearchTime
        , android.widget.TextView TvContent
        , android.widget.RelativeLayout RlSearchLogContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icHead = IcHead;
        this.tvSearchName = TvSearchName;
        this.tvSearchTime = TvSearchTime;
        this.tvContent = TvContent;
        this.rlSearchLogContainer = RlSearchLogContainer;
    }
}
