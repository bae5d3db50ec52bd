package com.pelnono.imbase.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;

/**
 * Binding for layout/activity_group_card.xml, in the form the data-binding compiler generates (written by
 * hand: no data-binding compiler runs here).
 */
public abstract class ActivityGroupCardBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final ImageView tvGroupAvatar;

    protected ActivityGroupCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView TvGroupAvatar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvGroupAvatar = TvGroupAvatar;
    }
}
