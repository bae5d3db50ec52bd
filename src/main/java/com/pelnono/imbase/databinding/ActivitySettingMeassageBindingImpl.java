/*
 * Builds the message-settings binding. Six view ids are mapped to slots 1 to 6, mapBindings fills
 * a seven-slot array from the inflated tree, and the private constructor casts each slot in turn
 * into the parent's fields. There are no variables or observed fields, so the dirty flag is the
 * only state: invalidateAll sets it and executeBindings clears it.
 */
package com.pelnono.imbase.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnono.imbase.R;

public class ActivitySettingMeassageBindingImpl extends ActivitySettingMeassageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here and the casts in the private constructor go together; e.g.
        // R.id.voice_row goes to slot 4, which is cast to CommonCellRowView and becomes voiceRow.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.receive_row, 1);
        sViewsWithIds.put(R.id.ll_more_set, 2);
        sViewsWithIds.put(R.id.show_row, 3);
        sViewsWithIds.put(R.id.voice_row, 4);
        sViewsWithIds.put(R.id.vibration_row, 5);
        sViewsWithIds.put(R.id.offline_push_row, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivitySettingMeassageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Seven is the root's slot 0 plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySettingMeassageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.pelnono.base.widget.CommonCellRowView) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                , (com.pelnono.base.widget.CommonCellRowView) bindings[3]
                , (com.pelnono.base.widget.CommonCellRowView) bindings[4]
                , (com.pelnono.base.widget.CommonCellRowView) bindings[5]
                , (com.pelnono.base.widget.CommonCellRowView) bindings[6]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first rebind pass; the flag was already non-zero from its initializer.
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
            mDirtyFlags = 0;
        }
    }
}
