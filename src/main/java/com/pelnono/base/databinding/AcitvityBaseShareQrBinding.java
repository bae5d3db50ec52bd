/*
 * Holds direct references to the seven views of the share-QR screen, so callers reach them as
 * fields instead of looking them up by id. The subclass passes each view to the protected
 * constructor. The constructor hands the binding component, root and observed-field count to
 * ViewDataBinding, then stores each view in a final field that never changes afterwards.
 */
package com.pelnono.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding for layout/acitvity_base_share_qr.xml, in the form the data-binding compiler generates (written by hand:
 * no data-binding compiler runs here).
 */
public abstract class AcitvityBaseShareQrBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout llShareQrContainer;
    @NonNull
    public final android.widget.ImageView ivShareQrUserAvatar;
    @NonNull
    public final android.widget.TextView tvShareQrUserName;
    @NonNull
    public final android.widget.TextView tvHgID;
    @NonNull
    public final android.widget.RelativeLayout rlShareQrCustom;
    @NonNull
    public final android.widget.ImageView ivShareQr;
    @NonNull
    public final android.widget.TextView tvShareQrSave;

    /**
     * Argument order must match the slot order the subclass casts from its bindings array. If two
     * views of the same type were swapped, such as the two ImageViews, the code would still
     * compile, but each field would point at the other view.
     */
    protected AcitvityBaseShareQrBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout LlShareQrContainerArg
        , android.widget.ImageView IvShareQrUserAvatarArg
        , android.widget.TextView TvShareQrUserNameArg
        , android.widget.TextView TvHgIDArg
        , android.widget.RelativeLayout RlShareQrCustomArg
        , android.widget.ImageView IvShareQrArg
        , android.widget.TextView TvShareQrSaveArg
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llShareQrContainer = LlShareQrContainerArg;
        this.ivShareQrUserAvatar = IvShareQrUserAvatarArg;
        this.tvShareQrUserName = TvShareQrUserNameArg;
        this.tvHgID = TvHgIDArg;
        this.rlShareQrCustom = RlShareQrCustomArg;
        this.ivShareQr = IvShareQrArg;
        this.tvShareQrSave = TvShareQrSaveArg;
    }
}
