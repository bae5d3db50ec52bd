/*
 * Holds four CommonCellRowView rows of the simple-person screen as final public fields. Each is
 * taken once from the constructor, which the subclass calls with the views it mapped by id.
 */
package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base binding for activity_simple_person.xml: one field for each view with an id.
 */
public abstract class ActivitySimplePersonBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.pelnono.base.widget.CommonCellRowView llAvatar;
    @NonNull
    public final com.pelnono.base.widget.CommonCellRowView llNickname;
    @NonNull
    public final com.pelnono.base.widget.CommonCellRowView llHgNumber;
    @NonNull
    public final com.pelnono.base.widget.CommonCellRowView llBlur;


    /**
     * Argument order follows slots 1 to 4 in the subclass: ll_avatar, ll_nickname, ll_hg_number
     * and ll_blur. Every row has the same type, so a reordering would compile yet assign rows to
     * the wrong fields.
     */
    protected ActivitySimplePersonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.pelnono.base.widget.CommonCellRowView LlAvatar
        , com.pelnono.base.widget.CommonCellRowView LlNickname
        , com.pelnono.base.widget.CommonCellRowView LlHgNumber
        , com.pelnono.base.widget.CommonCellRowView LlBlur
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llAvatar = LlAvatar;
        this.llNickname = LlNickname;
        this.llHgNumber = LlHgNumber;
        this.llBlur = LlBlur;
    }
}
