package com.pelnono.imbase.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;

/**
 * Binding for layout/activity_group_set_avatar.xml, in the form the data-binding compiler generates (written by
 * hand: no data-binding compiler runs here).
 */
public abstract class ActivityGroupSetAvatarBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final ImageView ivUserAvatar;
    @NonNull
    public final LinearLayout llBtnModify;

    protected ActivityGroupSetAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView IvUserAvatar
        , LinearLayout LlBtnModify
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivUserAvatar = IvUserAvatar;
        this.llBtnModify = LlBtnModify;
    }
}
