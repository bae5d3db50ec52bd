/*
 * Gives callers five CommonCellRowView rows of the account-settings screen as final fields. Each
 * is assigned once in the constructor from the view the subclass found for its id. The rows arrive
 * in the order the subclass reads them from its binding array, so adding or removing a row means
 * changing the field, the constructor parameter and the subclass's slot table together.
 */
package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base binding for activity_setting_account.xml: one field for each view with an id.
 */
public abstract class ActivitySettingAccountBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.pelnono.base.widget.CommonCellRowView llPwd;
    @NonNull
    public final com.pelnono.base.widget.CommonCellRowView llChangePhone;
    @NonNull
    public final com.pelnono.base.widget.CommonCellRowView llOtherLogin;
    @NonNull
    public final com.pelnono.base.widget.CommonCellRowView cellCommonEquipManager;
    @NonNull
    public final com.pelnono.base.widget.CommonCellRowView llCancellation;


    /**
     * Every argument arrives already cast to CommonCellRowView by the subclass.
     */
    protected ActivitySettingAccountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.pelnono.base.widget.CommonCellRowView LlPwd
        , com.pelnono.base.widget.CommonCellRowView LlChangePhone
        , com.pelnono.base.widget.CommonCellRowView LlOtherLogin
        , com.pelnono.base.widget.CommonCellRowView CellCommonEquipManager
        , com.pelnono.base.widget.CommonCellRowView LlCancellation
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llPwd = LlPwd;
        this.llChangePhone = LlChangePhone;
        this.llOtherLogin = LlOtherLogin;
        this.cellCommonEquipManager = CellCommonEquipManager;
        this.llCancellation = LlCancellation;
    }
}
