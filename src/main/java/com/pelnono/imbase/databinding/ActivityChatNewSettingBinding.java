/*
 * Holds direct references to the four id-bearing views of the chat setting layout, an avatar image
 * and three text views, so callers reach them without findViewById.
 */
package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for activity_chat_new_setting.xml: one field for each view with an id.
 */
public abstract class ActivityChatNewSettingBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView chatSettingAvatar;
    @NonNull
    public final android.widget.TextView chatSettingName;
    @NonNull
    public final android.widget.TextView chetSettingGroup;
    @NonNull
    public final android.widget.TextView chatSettingSearch;

    /**
     * Takes views already found by the subclass, which casts them from its bindings array; the
     * parameter order (avatar, then name, group and search) must match that subclass call.
     */
    protected ActivityChatNewSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ChatSettingAvatar
        , android.widget.TextView ChatSettingName
        , android.widget.TextView ChetSettingGroup
        , android.widget.TextView ChatSettingSearch
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatSettingAvatar = ChatSettingAvatar;
        this.chatSettingName = ChatSettingName;
        this.chetSettingGroup = ChetSettingGroup;
        this.chatSettingSearch = ChatSettingSearch;
    }
}
