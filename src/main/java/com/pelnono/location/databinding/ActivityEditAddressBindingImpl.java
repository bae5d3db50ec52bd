/*
 * Builds the edit-address binding from an inflated root. mapBindings walks the view tree once,
 * putting the root at index 0 and each view with an id at the index that sViewsWithIds gives it.
 * The private constructor then hands indices 1 to 13 to the base class. The layout has no
 * variables, so setVariable, onFieldChange and executeBindings do no view work. Only the dirty
 * flag changes: invalidateAll sets it and executeBindings clears it.
 */
package com.pelnono.location.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnono.location.R;

public class ActivityEditAddressBindingImpl extends ActivityEditAddressBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Indices run from 1 to 13; 0 is kept for the root LinearLayout, which has no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.map, 1);
        sViewsWithIds.put(R.id.ll_cur_address_container, 2);
        sViewsWithIds.put(R.id.tv_edit_cur_address_error, 3);
        sViewsWithIds.put(R.id.ll_address_container, 4);
        sViewsWithIds.put(R.id.tv_edit_address_location, 5);
        sViewsWithIds.put(R.id.tv_edit_address_area, 6);
        sViewsWithIds.put(R.id.tv_edit_address_point, 7);
        sViewsWithIds.put(R.id.et_edit_address_detail, 8);
        sViewsWithIds.put(R.id.et_edit_contact_name, 9);
        sViewsWithIds.put(R.id.et_edit_contact_phone, 10);
        sViewsWithIds.put(R.id.et_edit_address_name, 11);
        sViewsWithIds.put(R.id.et_edit_address_mobile, 12);
        sViewsWithIds.put(R.id.tv_edit_address_save, 13);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * -1L sets every bit, so the binding counts as dirty until the constructor's invalidateAll
     * sets the flag to 1.
     */
    private long mDirtyFlags = -1L;

    public ActivityEditAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 14 slots: the root plus the 13 views that have ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityEditAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.EditText) bindings[8]
                , (android.widget.EditText) bindings[9]
                , (android.widget.EditText) bindings[10]
                , (android.widget.EditText) bindings[11]
                , (android.widget.EditText) bindings[12]
                , (android.widget.TextView) bindings[13]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag once it has been read; setRootTag then links the root view
        // to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so hasPendingBindings stays true until
        // the first executeBindings.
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
            // Any nonzero flag counts as pending, such as the 1 left by invalidateAll.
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
        // With no variables to push into views, a pass only resets the flag to 0.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
