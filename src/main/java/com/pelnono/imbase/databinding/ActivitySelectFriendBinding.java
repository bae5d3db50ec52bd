/*
 * Holds the screen's included search bar binding, the selection list, the empty-state layout, the
 * side bar and the selection text as final fields. The subclass's constructor fills them once from
 * the mapBindings array.
 */
package com.pelnono.imbase.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnono.base.widget.SideBar;

/**
 * Binding for layout/activity_select_friend.xml, in the form the data-binding compiler generates (written by
 * hand: no data-binding compiler runs here). searchBarBinding holds the included search bar's binding.
 */
public abstract class ActivitySelectFriendBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.pelnono.thirdlib.databinding.ItemSearchbarNosearchBinding searchBarBinding;
    @NonNull
    public final RecyclerView rlvSelectList;
    @NonNull
    public final RelativeLayout rlSelectNone;
    @NonNull
    public final SideBar selectFriendBar;
    @NonNull
    public final TextView selectPersonTextView;

    /**
     * Parameter order here differs from the slot numbers used by the subclass: the text view is
     * last here but sits in slot 2 there.
     */
    protected ActivitySelectFriendBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.pelnono.thirdlib.databinding.ItemSearchbarNosearchBinding SearchBar
        , RecyclerView RlvSelectList
        , RelativeLayout RlSelectNone
        , SideBar SelectFriendBar
        , TextView SelectPersonTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The included layout arrives as its own binding object, not as a view, so callers reach
        // its views through searchBarBinding.
        this.searchBarBinding = SearchBar;
        this.rlvSelectList = RlvSelectList;
        this.rlSelectNone = RlSelectNone;
        this.selectFriendBar = SelectFriendBar;
        this.selectPersonTextView = SelectPersonTextView;
    }
}
