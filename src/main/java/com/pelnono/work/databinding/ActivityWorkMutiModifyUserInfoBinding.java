/*
 * Declares the empty-view and recycler-view fields of the multi-modify user-info layout, plus a
 * bindable view-model slot that subclasses fill through setViewModel. getViewModel returns
 * whatever was last stored there.
 */
package com.pelnono.work.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.pelnono.work.viewmodel.WorkMutiModifyViewModel;

/**
 * Base binding for activity_work_muti_modify_user_info.xml: one field for each view with an id.
 */
public abstract class ActivityWorkMutiModifyUserInfoBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.pelnono.base.view.EmptyView baseEmptyView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView baseRecyclerView;

    protected ActivityWorkMutiModifyUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.pelnono.base.view.EmptyView BaseEmptyView
        , androidx.recyclerview.widget.RecyclerView BaseRecyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseEmptyView = BaseEmptyView;
        this.baseRecyclerView = BaseRecyclerView;
    }

    /**
     * Null until a subclass stores a value through setViewModel, so getViewModel may return null.
     */
    @Bindable
    protected WorkMutiModifyViewModel mViewModel;

    /**
     * Each concrete binding decides whether storing a new view model also triggers a rebind.
     */
    public abstract void setViewModel(@Nullable WorkMutiModifyViewModel viewModel);

    @Nullable
    public WorkMutiModifyViewModel getViewModel() {
        return mViewModel;
    }
}
