/*
 * Holds typed references to four views of the group-info-for-verify layout: an ImageView, two
 * TextViews and a Button. The protected constructor sets each public final field once, from slots
 * 1 to 4 of the Impl's bindings array.
 */
package com.pelnono.imbase.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;

/**
 * Binding for layout/activity_group_info_for_verify.xml, in the form the data-binding compiler generates (written by
 * hand: no data-binding compiler runs here).
 */
public abstract class ActivityGroupInfoForVerifyBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final ImageView imgGroupAvatar;
    /**
     * The two TextView fields take slots 2 and 3 in that order. Swapping those constructor
     * arguments would still compile but would bind the wrong views.
     */
    @NonNull
    public final TextView tvGroupName;
    @NonNull
    public final TextView tvMemberNum;
    @NonNull
    public final Button btnCommit;

    protected ActivityGroupInfoForVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ImgGroupAvatar
        , TextView TvGroupName
        , TextView TvMemberNum
        , Button BtnCommit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgGroupAvatar = ImgGroupAvatar;
        this.tvGroupName = TvGroupName;
        this.tvMemberNum = TvMemberNum;
        this.btnCommit = BtnCommit;
    }
}
