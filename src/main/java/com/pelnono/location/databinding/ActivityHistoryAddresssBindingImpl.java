/*
 * Builds the history-address binding. mapBindings walks the inflated tree, putting the root at
 * index 0 and the nine views with ids at 1 to 9, and the private constructor passes those views to
 * the base class. The layout has no variables, so a binding pass only clears the dirty flag that
 * the constructor's invalidateAll set.
 */
package com.pelnono.location.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnono.location.R;

public class ActivityHistoryAddresssBindingImpl extends ActivityHistoryAddresssBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The order of these ids fixes the cast of each slot in the constructor; for example, slot
        // 8 must be the RecyclerView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_view, 1);
        sViewsWithIds.put(R.id.tv_histroy_address_search, 2);
        sViewsWithIds.put(R.id.tv_search_address, 3);
        sViewsWithIds.put(R.id.rl_current_location, 4);
        sViewsWithIds.put(R.id.tv_address, 5);
        sViewsWithIds.put(R.id.tv_address_detaill, 6);
        sViewsWithIds.put(R.id.ll_history_container, 7);
        sViewsWithIds.put(R.id.baseRecyclerView, 8);
        sViewsWithIds.put(R.id.tv_add_address, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with all bits set, which counts as dirty, until invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public ActivityHistoryAddresssBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 10 slots: the root plus nine views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityHistoryAddresssBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.LinearLayout) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (android.widget.TextView) bindings[9]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared after the lookup; setRootTag then ties the root view to
        // this binding.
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
        synchronized(this) {
            // Pending while the flag is nonzero; executeBindings brings it back to 0.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // No variables to apply, so executeBindings only resets the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
