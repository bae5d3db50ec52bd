/*
 * Gives direct access to the six views of one group application row: an avatar ImageView and five
 * TextViews for name, content, status text and the two agree buttons. The agree buttons are
 * TextViews rather than Button widgets.
 */
package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for item_group_user_applys.xml: one field for each view with an id.
 */
public abstract class ItemGroupUserApplysBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imgMessageAvatar;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final android.widget.TextView tvStatusText;
    @NonNull
    public final android.widget.TextView btnAgreeYes;
    @NonNull
    public final android.widget.TextView btnAgreeNo;

    /**
     * Arguments are stored in declaration order, so a subclass must pass avatar, name, content,
     * status, yes, then no.
     */
    protected ItemGroupUserApplysBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ImgMessageAvatar
        , android.widget.TextView TvName
        , android.widget.TextView TvContent
        , android.widget.TextView TvStatusText
        , android.widget.TextView BtnAgreeYes
        , android.widget.TextView BtnAgreeNo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgMessageAvatar = ImgMessageAvatar;
        this.tvName = TvName;
        this.tvContent = TvContent;
        this.tvStatusText = TvStatusText;
        this.btnAgreeYes = BtnAgreeYes;
        this.btnAgreeNo = BtnAgreeNo;
    }
}
