/*
 * Builds the select-base binding. The public constructor maps the inflated tree into nine slots,
 * and the private one casts slots 1 to 8 to their view types, passes them to the base class and
 * keeps slot 0 as the root LinearLayout. No expression or variable is bound, so after construction
 * the only moving part is mDirtyFlags, set by invalidateAll, read by hasPendingBindings and
 * cleared by executeBindings.
 */
package com.pelnono.work.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnono.work.R;

public class ActivityEnterpriseSelectBaseBindingImpl extends ActivityEnterpriseSelectBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each key must be the layout's exact id and its value the slot the matching cast reads;
        // baseEmptyView at 1 is read as EmptyView.
        sViewsWithIds.put(R.id.baseEmptyView, 1);
        sViewsWithIds.put(R.id.baseRecyclerView, 2);
        sViewsWithIds.put(R.id.checkBox_select_all, 3);
        sViewsWithIds.put(R.id.edt_search_bar, 4);
        sViewsWithIds.put(R.id.linear_all_select, 5);
        sViewsWithIds.put(R.id.ll_search, 6);
        sViewsWithIds.put(R.id.tv_search_empty, 7);
        sViewsWithIds.put(R.id.tv_select_person, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityEnterpriseSelectBaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 9 = root plus eight ids; a view whose id is absent from the layout leaves a null slot
        // that reaches the matching field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityEnterpriseSelectBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // A layout view of a different class at any mapped id throws ClassCastException during
        // this call.
        super(bindingComponent, root, 0
                , (com.pelnono.base.view.EmptyView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (android.widget.CheckBox) bindings[3]
                , (com.pelnono.base.widget.ClearEditText) bindings[4]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
        );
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, as nothing is bound.
            mDirtyFlags = 0;
        }
    }
}
