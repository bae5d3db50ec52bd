/*
 * Exposes five CommonCellRowView rows of its layout as public final fields. They are assigned once
 * in the protected constructor, so callers can reach each row without a view lookup.
 */
package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base binding for activity_detial_user.xml: one field for each view with an id.
 */
public abstract class ActivityDetialUserBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.pelnono.base.widget.CommonCellRowView llAvatar;
    @NonNull
    public final com.pelnono.base.widget.CommonCellRowView llNickname;
    @NonNull
    public final com.pelnono.base.widget.CommonCellRowView llSex;
    @NonNull
    public final com.pelnono.base.widget.CommonCellRowView llBirthday;
    @NonNull
    public final com.pelnono.base.widget.CommonCellRowView llCorner;


    /**
     * Takes the rows in the fixed order llAvatar, llNickname, llSex, llBirthday, llCorner. All
     * five share one type, so the compiler cannot catch a mix-up in that order.
     */
    protected ActivityDetialUserBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.pelnono.base.widget.CommonCellRowView LlAvatar
        , com.pelnono.base.widget.CommonCellRowView LlNickname
        , com.pelnono.base.widget.CommonCellRowView LlSex
        , com.pelnono.base.widget.CommonCellRowView LlBirthday
        , com.pelnono.base.widget.CommonCellRowView LlCorner
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llAvatar = LlAvatar;
        this.llNickname = LlNickname;
        this.llSex = LlSex;
        this.llBirthday = LlBirthday;
        this.llCorner = LlCorner;
    }
}
