/*
 * Keeps the five views of the external-style chat item as final fields: an avatar image plus
 * content, description, title and top-title text views. The constructor assigns each one once from
 * a subclass's arguments.
 */
package com.pelnono.work.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding for layout/item_chat_external_style.xml, in the form the data-binding compiler generates (written by hand:
 * no data-binding compiler runs here).
 */
public abstract class ItemChatExternalStyleBinding extends androidx.databinding.ViewDataBinding {
    /**
     * The only ImageView here; the other four fields are TextViews.
     */
    @NonNull
    public final android.widget.ImageView externalAvatar;
    @NonNull
    public final android.widget.TextView externalContent;
    @NonNull
    public final android.widget.TextView externalDesc;
    @NonNull
    public final android.widget.TextView externalTitle;
    @NonNull
    public final android.widget.TextView externalTopTitle;

    /**
     * Arguments arrive in the order avatar, content, desc, title, top title, and a subclass must
     * pass them in exactly that order.
     */
    protected ItemChatExternalStyleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ExternalAvatar
        , android.widget.TextView ExternalContent
        , android.widget.TextView ExternalDesc
        , android.widget.TextView ExternalTitle
        , android.widget.TextView ExternalTopTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.externalAvatar = ExternalAvatar;
        this.externalContent = ExternalContent;
        this.externalDesc = ExternalDesc;
        this.externalTitle = ExternalTitle;
        this.externalTopTitle = ExternalTopTitle;
    }
}
