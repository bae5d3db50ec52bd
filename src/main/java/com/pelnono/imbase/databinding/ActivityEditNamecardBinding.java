/*
 * Holds typed references to three views of the edit-namecard layout: two CommonCellRowView rows
 * and a RecyclerView, kept in public final fields. ActivityEditNamecardBindingImpl finds these
 * views and passes them to the protected constructor, which stores each one once.
 */
package com.pelnono.imbase.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.pelnono.base.widget.CommonCellRowView;

/**
 * Binding for layout/activity_edit_namecard.xml, in the form the data-binding compiler generates (written by
 * hand: no data-binding compiler runs here).
 */
public abstract class ActivityEditNamecardBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final CommonCellRowView llBirthday;
    @NonNull
    public final CommonCellRowView llSex;
    @NonNull
    public final RecyclerView baseRecyclerView;

    protected ActivityEditNamecardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CommonCellRowView LlBirthday
        , CommonCellRowView LlSex
        , RecyclerView BaseRecyclerView
    ) {
        // The Impl passes zero as the local field count because it observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.llBirthday = LlBirthday;
        this.llSex = LlSex;
        this.baseRecyclerView = BaseRecyclerView;
    }
}
