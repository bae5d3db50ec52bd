/*
 * Keeps final references to the ten views of the personal QR-code screen. These include the
 * avatar, the nickname, two QR images, the change-code row and a RecyclerView. The protected
 * constructor forwards the binding component, root and observed-field count to ViewDataBinding,
 * then assigns each view argument to its field in the order the subclass passes them.
 */
package com.pelnono.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding for layout/activity_personal_qr_code_new.xml, in the form the data-binding compiler generates (written by hand:
 * no data-binding compiler runs here).
 */
public abstract class ActivityPersonalQrCodeNewBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout llContainer;
    @NonNull
    public final android.widget.ImageView civAvatar;
    @NonNull
    public final android.widget.TextView tvNickName;
    @NonNull
    public final android.widget.TextView tvHgId;
    @NonNull
    public final android.widget.ImageView ivQrcode;
    @NonNull
    public final android.widget.TextView tvShareText;
    /**
     * ivQrcode and ivQrCode are two distinct ImageViews whose names differ only in letter case;
     * the subclass fills them from iv_qrcode and iv_qr_code respectively.
     */
    @NonNull
    public final android.widget.ImageView ivQrCode;
    @NonNull
    public final android.widget.LinearLayout llChangeQrCode;
    @NonNull
    public final android.widget.ImageView ivChangeQrcode;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvScroll;

    protected ActivityPersonalQrCodeNewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout LlContainerArg
        , android.widget.ImageView CivAvatarArg
        , android.widget.TextView TvNickNameArg
        , android.widget.TextView TvHgIdArg
        , android.widget.ImageView IvQrcodeArg
        , android.widget.TextView TvShareTextArg
        , android.widget.ImageView IvQrCodeArg
        , android.widget.LinearLayout LlChangeQrCodeArg
        , android.widget.ImageView IvChangeQrcodeArg
        , androidx.recyclerview.widget.RecyclerView RvScrollArg
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llContainer = LlContainerArg;
        this.civAvatar = CivAvatarArg;
        this.tvNickName = TvNickNameArg;
        this.tvHgId = TvHgIdArg;
        this.ivQrcode = IvQrcodeArg;
        this.tvShareText = TvShareTextArg;
        this.ivQrCode = IvQrCodeArg;
        this.llChangeQrCode = LlChangeQrCodeArg;
        this.ivChangeQrcode = IvChangeQrcodeArg;
        this.rvScroll = RvScrollArg;
    }
}
