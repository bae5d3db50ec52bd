/*
 * Typed handle to the search EditText of item_searchbar_nosearch, the layout's only view with an
 * id; ItemSearchbarNosearchBindingImpl finds it and passes it to the constructor.
 */
package com.pelnono.thirdlib.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding for the item_searchbar_nosearch layout: its search field.
 */
public abstract class ItemSearchbarNosearchBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.EditText edtSearchBar;

    protected ItemSearchbarNosearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText EdtSearchBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edtSearchBar = EdtSearchBar;
    }
}
