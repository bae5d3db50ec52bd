/*
 * Declares the typed view fields for a contacts screen: a SideBar, a Button, the contacts and
 * search RelativeLayouts, a TextView for the empty state, and the binding of an included search
 * bar. Each field is final and set once by the protected constructor from views that a subclass
 * maps.
 */
package com.pelnono.imbase.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelnono.base.widget.SideBar;

public abstract class ActivityContactsBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final SideBar sideBar;
    @NonNull
    public final android.widget.Button button;
    @NonNull
    public final android.widget.RelativeLayout contactsLayout;
    @NonNull
    public final android.widget.RelativeLayout searchLayout;
    @NonNull
    public final com.pelnono.thirdlib.databinding.ItemSearchbarNosearchBinding searchBarBinding;
    @NonNull
    public final TextView emptyTextView;

    /**
     * Arguments are assigned in order to the matching fields, and the SearchBar argument becomes
     * searchBarBinding. The local field count is passed to ViewDataBinding unchanged.
     */
    protected ActivityContactsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SideBar SideBar
        , android.widget.Button Button
        , android.widget.RelativeLayout ContactsLayout
        , android.widget.RelativeLayout SearchLayout
        , com.pelnono.thirdlib.databinding.ItemSearchbarNosearchBinding SearchBar
        , TextView EmptyTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sideBar = SideBar;
        this.button = Button;
        this.contactsLayout = ContactsLayout;
        this.searchLayout = SearchLayout;
        this.searchBarBinding = SearchBar;
        this.emptyTextView = EmptyTextView;
    }
}
