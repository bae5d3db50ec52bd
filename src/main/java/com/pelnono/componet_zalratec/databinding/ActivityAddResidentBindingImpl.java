/*
 * Maps the add-resident layout's two cell rows onto the fields of ActivityAddResidentBinding and
 * holds no variables, so a rebind only clears a dirty flag. The public constructor has mapBindings
 * fill a three-slot array (slot 0 the root, slots 1 and 2 the cells placed by sViewsWithIds) and
 * hands slots 1 and 2 to the parent. mDirtyFlags starts at -1 and is set to 1 at construction;
 * executeBindings zeroes it, after which hasPendingBindings is false.
 */
package com.pelnono.componet_zalratec.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnono.componet_zalratec.R;

public class ActivityAddResidentBindingImpl extends ActivityAddResidentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The values are the cells' slots in the array mapBindings fills; they must match the
        // bindings[1] and bindings[2] casts below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cell_resident_name, 1);
        sViewsWithIds.put(R.id.cell_resident_phone, 2);
    }
    @NonNull
    private final android.view.View mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityAddResidentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 3 is the array size: the root plus the two cells.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityAddResidentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.pelnono.base.widget.CommonCellRowView) bindings[1]
                , (com.pelnono.base.widget.CommonCellRowView) bindings[2]
        );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written under this lock, so hasPendingBindings sees what
        // invalidateAll and executeBindings set.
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
        // The layout declares no variables, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
