/*
 * Binds a layout whose root is a RelativeLayout exposed as mapRelativeLayout, plus five id'd
 * children, with no variables. The static table maps the child ids to slots 1 to 5, and
 * mapBindings fills a six-slot array. The private constructor passes every slot, root included, to
 * the base fields, clears the root tag, records the binding and marks it dirty. No separate root
 * field is kept.
 */
package com.pelnono.imbase.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnono.imbase.R;

public class ActivityMapShareLocationBindingImpl extends ActivityMapShareLocationBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_bottom_btn, 1);
        sViewsWithIds.put(R.id.map, 2);
        sViewsWithIds.put(R.id.rl_current_location, 3);
        sViewsWithIds.put(R.id.rlv_users, 4);
        // The root has no entry; it is slot 0, which the constructor passes as mapRelativeLayout.
        sViewsWithIds.put(R.id.rlv_users_llyt, 5);
    }
    /**
     * The -1 start is replaced by 1 when the constructor calls invalidateAll; after that the value
     * is 1 while a pass is pending and 0 once one has run.
     */
    private long mDirtyFlags = -1L;

    public ActivityMapShareLocationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Six slots: the root plus five child ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityMapShareLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slot 0, the root, doubles as mapRelativeLayout, so its tag is cleared through that same
        // cast before setRootTag stores this binding.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[1]
                , (com.esri.arcgisruntime.mapping.view.MapView) bindings[2]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.RelativeLayout) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (android.widget.LinearLayout) bindings[5]
        );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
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
