/*
 * Keeps the three text views of the business-style chat item (top title, item title and
 * description), each assigned once by the constructor from a subclass argument.
 */
package com.pelnono.work.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding for layout/item_chat_business_style.xml, in the form the data-binding compiler generates (written by hand:
 * no data-binding compiler runs here).
 */
public abstract class ItemChatBusinessStyleBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView businessTopTitle;
    @NonNull
    public final android.widget.TextView itemTitle1;
    @NonNull
    public final android.widget.TextView tvBusinessDesc;

    /**
     * Arguments follow field order. All three are TextView, so the compiler cannot catch a swapped
     * pair.
     */
    protected ItemChatBusinessStyleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView BusinessTopTitle
        , android.widget.TextView ItemTitle1
        , android.widget.TextView TvBusinessDesc
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.businessTopTitle = BusinessTopTitle;
        this.itemTitle1 = ItemTitle1;
        this.tvBusinessDesc = TvBusinessDesc;
    }
}
