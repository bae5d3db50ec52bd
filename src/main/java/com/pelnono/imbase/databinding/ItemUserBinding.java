/*
 * Holds the two views of a user row, an avatar image and a name text, each set once by the
 * subclass constructor from views it has already looked up.
 */
package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for item_user.xml: one field for each view with an id.
 */
public abstract class ItemUserBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imgAvatar;
    @NonNull
    public final android.widget.TextView tvName;

    protected ItemUserBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ImgAvatar
        , android.widget.TextView TvName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgAvatar = ImgAvatar;
        this.tvName = TvName;
    }
}
