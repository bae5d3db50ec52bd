/*
 * Gives typed access to the two CommonCellRowView rows of the account authorization layout,
 * slvRegisterContent and cellHugouZenrezo. The concrete subclass looks them up and passes them to
 * this constructor in that order, after the ViewDataBinding base has taken the root view.
 */
package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base binding for activity_account_authorization.xml: one field for each view with an id.
 */
public abstract class ActivityAccountAuthorizationBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.pelnono.base.widget.CommonCellRowView slvRegisterContent;
    @NonNull
    public final com.pelnono.base.widget.CommonCellRowView cellHugouZenrezo;


    protected ActivityAccountAuthorizationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.pelnono.base.widget.CommonCellRowView SlvRegisterContent
        , com.pelnono.base.widget.CommonCellRowView CellHugouZenrezo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.slvRegisterContent = SlvRegisterContent;
        this.cellHugouZenrezo = CellHugouZenrezo;
    }
}
