/*
 * Exposes the avatar ImageView, the name TextView and the manager label TextView of a group member
 * row as final fields, filled once by the subclass constructor.
 */
package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for item_group_member.xml: one field for each view with an id.
 */
public abstract class ItemGroupMemberBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView contactAvatar;
    @NonNull
    public final android.widget.TextView contactName;
    @NonNull
    public final android.widget.TextView tvGroupManager;

    /**
     * The three views must arrive in avatar, name, manager order, and they are assigned to fields
     * in that same order.
     */
    protected ItemGroupMemberBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ContactAvatar
        , android.widget.TextView ContactName
        , android.widget.TextView TvGroupManager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contactAvatar = ContactAvatar;
        this.contactName = ContactName;
        this.tvGroupManager = TvGroupManager;
    }
}
