/*
 * Binds the share log detail layout, a LinearLayout root with six id'd views and no data
 * variables. mapBindings collects the root and those views into a seven-slot array. The private
 * constructor casts slots 1 to 6 to the types the base class declares. executeBindings clears the
 * dirty flag raised by invalidateAll without writing to any view.
 */
package com.pelnono.work.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnono.work.R;

public class ActivityShareLogDetailBindingImpl extends ActivityShareLogDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_share_log_detail_icon, 1);
        sViewsWithIds.put(R.id.share_log_detail_name, 2);
        sViewsWithIds.put(R.id.tv_share_log_down_num, 3);
        // file_flex_layout takes slot 4, so the private constructor casts bindings[4] to
        // FlexboxLayout.
        sViewsWithIds.put(R.id.file_flex_layout, 4);
        sViewsWithIds.put(R.id.baseRecyclerView, 5);
        sViewsWithIds.put(R.id.baseEmptyView, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * All bits are set at first, so the binding counts as pending until the first rebind.
     */
    private long mDirtyFlags = -1L;

    public ActivityShareLogDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The size 7 is six id'd views plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityShareLogDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (com.google.android.flexbox.FlexboxLayout) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (com.pelnono.base.view.EmptyView) bindings[6]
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
        // Asks the library to run executeBindings; the flag was already written under the lock.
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
            // Any id is reported as set, since no variables exist.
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
