/*
 * Builds the department-add binding. The public constructor maps the inflated tree into nine
 * slots, and the private one casts slots 1 to 8 into seven CommonCellRowViews and one RecyclerView
 * for the base class, then tags the root and marks everything dirty. With no variables or observed
 * fields, invalidateAll and executeBindings only set and clear mDirtyFlags, and hasPendingBindings
 * reads it.
 */
package com.pelnono.work.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnono.work.R;

public class ActivityEnterpriseDepartmentAddBindingImpl extends ActivityEnterpriseDepartmentAddBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Indexes 1 to 8 follow the order of the base constructor's parameters; index 0 is
        // reserved for the root.
        sViewsWithIds.put(R.id.cell_department_avatar, 1);
        sViewsWithIds.put(R.id.cell_department_can_see, 2);
        sViewsWithIds.put(R.id.cell_department_can_see_recyclerview, 3);
        sViewsWithIds.put(R.id.cell_department_charge, 4);
        sViewsWithIds.put(R.id.cell_department_name, 5);
        sViewsWithIds.put(R.id.cell_department_superior, 6);
        sViewsWithIds.put(R.id.cell_department_switch, 7);
        sViewsWithIds.put(R.id.cell_department_tool, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityEnterpriseDepartmentAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 9 = root plus eight ids; an index in sViewsWithIds at or above this size would fall
        // outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityEnterpriseDepartmentAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Local field count 0: nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
                , (com.pelnono.base.widget.CommonCellRowView) bindings[1]
                , (com.pelnono.base.widget.CommonCellRowView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (com.pelnono.base.widget.CommonCellRowView) bindings[4]
                , (com.pelnono.base.widget.CommonCellRowView) bindings[5]
                , (com.pelnono.base.widget.CommonCellRowView) bindings[6]
                , (com.pelnono.base.widget.CommonCellRowView) bindings[7]
                , (com.pelnono.base.widget.CommonCellRowView) bindings[8]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is stored, so the first bind pass sees every view in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set under the lock; requestRebind, outside it, schedules the pass that calls
                // executeBindings.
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
            // Reports every id as set without keeping the value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zero makes hasPendingBindings return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
