/*
 * Holds the views of a login-confirmation layout and two nullable strings for its title and
 * subtitle. The view fields are final and set once by the constructor. The strings change only
 * through the abstract setters, and the subclass copies them into tvTitleText and tvSubtitleText
 * when it next binds.
 */
package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base binding for activity_new_device_login_confirm.xml: one field for each view with an id.
 */
public abstract class ActivityNewDeviceLoginConfirmBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvTitleText;
    @NonNull
    public final android.widget.TextView tvSubtitleText;
    @NonNull
    public final android.widget.ImageView ivQrCode;
    @NonNull
    public final android.widget.TextView tvTip;
    @Nullable
    protected String mTitleText;
    @Nullable
    protected String mSubtitleText;

    protected ActivityNewDeviceLoginConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView TvTitleText
        , android.widget.TextView TvSubtitleText
        , android.widget.ImageView IvQrCode
        , android.widget.TextView TvTip
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitleText = TvTitleText;
        this.tvSubtitleText = TvSubtitleText;
        this.ivQrCode = IvQrCode;
        this.tvTip = TvTip;
    }

    public abstract void setTitleText(@Nullable String titleText);

    /**
     * Returns the last string given to setTitleText, or null before any call; it never reads what
     * tvTitleText currently shows.
     */
    @Nullable
    public String getTitleText() {
        return mTitleText;
    }

    public abstract void setSubtitleText(@Nullable String subtitleText);

    @Nullable
    public String getSubtitleText() {
        return mSubtitleText;
    }
}
