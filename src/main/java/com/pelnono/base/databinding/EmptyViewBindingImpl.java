/*
 * Binds the empty-view merge layout, whose inflation yields several root views instead of one.
 * mapBindings scans that array of roots with two slots. The private constructor passes the first
 * root as the binding's root and the two found views to the parent. It then clears the image's tag
 * and tags every root with this binding. With no variables or observed fields, a rebind only
 * resets the dirty flag.
 */
package com.pelnono.base.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnono.base.R;

public class EmptyViewBindingImpl extends EmptyViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the tagged first view of the merge; the message is found by id.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_empty_msg, 1);
    }
    private long mDirtyFlags = -1L;

    public EmptyViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View[] root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private EmptyViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View[] root, Object[] bindings) {
        // A ClassCastException here means the view found for slot 0 or for the message id is not
        // an ImageView or a TextView.
        super(bindingComponent, root[0], 0
                , (android.widget.ImageView) bindings[0]
                , (android.widget.TextView) bindings[1]
        );
        this.ivEmpty.setTag(null);
        // Takes the whole array, so each merged root view can be traced back to this binding.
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
            mDirtyFlags = 0;
        }
    }
}
