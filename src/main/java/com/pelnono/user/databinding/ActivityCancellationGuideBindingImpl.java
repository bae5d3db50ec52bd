/*
 * Connects the views of one inflated layout to the fields of its binding base class and keeps one
 * pending-rebind flag. A static table sends thirteen view ids to slots 1 through 13 of the array
 * that mapBindings fills. Slot 0 holds the root LinearLayout, and the private constructor casts
 * each slot into the base-class field in the same order. invalidateAll sets mDirtyFlags and asks
 * for a rebind, executeBindings clears it, and hasPendingBindings reads it. No variables or
 * observable fields are bound, so a rebind does nothing but reset the flag.
 */
package com.pelnono.user.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnono.user.R;

public class ActivityCancellationGuideBindingImpl extends ActivityCancellationGuideBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each key is a view id and each value a slot in the bindings array. The slots must line
        // up with the cast order in the super call below, or a view lands in the wrong field or
        // fails its cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_cancellation_tip, 1);
        sViewsWithIds.put(R.id.tv_reg_time, 2);
        sViewsWithIds.put(R.id.layout_cancellation_guide, 3);
        sViewsWithIds.put(R.id.ll_guide_transfer, 4);
        sViewsWithIds.put(R.id.ll_guide_change, 5);
        sViewsWithIds.put(R.id.ll_guide_del, 6);
        sViewsWithIds.put(R.id.ll_guide_report, 7);
        sViewsWithIds.put(R.id.ll_guide_set, 8);
        sViewsWithIds.put(R.id.ll_guide_proposal, 9);
        sViewsWithIds.put(R.id.ll_sure_cancellation, 10);
        sViewsWithIds.put(R.id.layout_cancellation_contact, 11);
        sViewsWithIds.put(R.id.rcy_list_contact, 12);
        sViewsWithIds.put(R.id.tv_bottom_btn_contact, 13);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with all bits set, so hasPendingBindings returns true from construction until the
     * first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityCancellationGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The array size of 14 is the 13 mapped ids plus slot 0 for the root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityCancellationGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[11]
                , (androidx.recyclerview.widget.RecyclerView) bindings[12]
                , (android.widget.TextView) bindings[13]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs last, after every field is assigned, so the rebind it schedules sees a
        // complete binding.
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
