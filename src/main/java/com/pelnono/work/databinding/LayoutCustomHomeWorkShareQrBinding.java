/*
 * Declares the three views of the share-QR layout that callers use directly: the folder avatar,
 * name and description, each held in a final field that the constructor sets once.
 */
package com.pelnono.work.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding for layout/layout_custom_home_work_share_qr.xml, in the form the data-binding compiler
 * generates (written by hand: no data-binding compiler runs here).
 */
public abstract class LayoutCustomHomeWorkShareQrBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivShareQrFolderAvatar;

    @NonNull
    public final android.widget.TextView tvShareQrFolderName;

    @NonNull
    public final android.widget.TextView tvShareQrFolderDesc;

    /**
     * Subclasses must pass the views in this order, avatar, name, description; the base class gets
     * the local field count first.
     */
    protected LayoutCustomHomeWorkShareQrBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivShareQrFolderAvatar
        , android.widget.TextView tvShareQrFolderName
        , android.widget.TextView tvShareQrFolderDesc
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivShareQrFolderAvatar = ivShareQrFolderAvatar;
        this.tvShareQrFolderName = tvShareQrFolderName;
        this.tvShareQrFolderDesc = tvShareQrFolderDesc;
    }
}
