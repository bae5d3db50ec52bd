/*
 * Exposes two views of a layout, an ImageView and a TextView, as public final fields set once by
 * the constructor. The Impl subclass looks them up and passes them in.
 */
package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for item_photo_album.xml: one field for each view with an id.
 */
public abstract class ItemPhotoAlbumBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivPhoto;
    @NonNull
    public final android.widget.TextView tvMediaTime;

    protected ItemPhotoAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView IvPhoto
        , android.widget.TextView TvMediaTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPhoto = IvPhoto;
        this.tvMediaTime = TvMediaTime;
    }
}
