/*
 * Binds the search layout, a LinearLayout root with seven id'd views and no data variables.
 * mapBindings returns an eight-slot array, and the private constructor casts slots 1 to 7 into the
 * base class in declaration order. The next executeBindings clears the dirty flag set by
 * invalidateAll and writes nothing to the views.
 */
package com.pelnono.work.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnono.work.R;

public class ActivitySearchBindingImpl extends ActivitySearchBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot number of each id fixes its position in the bindings array: edt_search_bar
        // lands in 1 and search_key in 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.edt_search_bar, 1);
        sViewsWithIds.put(R.id.search_click, 2);
        sViewsWithIds.put(R.id.tv_cancel, 3);
        sViewsWithIds.put(R.id.action_done, 4);
        sViewsWithIds.put(R.id.baseRecyclerView, 5);
        sViewsWithIds.put(R.id.baseEmptyView, 6);
        sViewsWithIds.put(R.id.search_key, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivitySearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The size 8 is the seven id'd views plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.pelnono.base.widget.ClearEditText) bindings[1]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (com.pelnono.base.view.EmptyView) bindings[6]
                , (android.widget.TextView) bindings[7]
        );
        // Slot 0 is the root itself, kept here because the base class has no field for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Guards the flag against a concurrent invalidateAll or executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes are ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
