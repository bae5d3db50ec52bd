/*
 * Binds a list page built from an included layout_recyclerview_base binding plus a bottom
 * TextView. The constructor keeps the root LinearLayout and the included binding, and registers
 * the included one as contained. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each forward to the included binding. As a result, its state is always handled
 * together with this binding's own single dirty flag.
 */
package com.pelnono.imbase.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnono.imbase.R;

public class ActivityCommonListBaseBindingImpl extends ActivityCommonListBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: root 0 includes layout_recyclerview_base into slot 1, and the bottom button
        // is slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
                new String[] {"layout_recyclerview_base"},
                new int[] {1},
                new int[] {R.layout.layout_recyclerview_base});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_bottom_btn, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final com.pelnono.imbase.databinding.LayoutRecyclerviewBaseBinding recyclerviewBaseLayout;
    private long mDirtyFlags = -1L;

    public ActivityCommonListBaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityCommonListBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Only the bottom TextView goes to the parent. The root and the include are kept in this
        // class.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerviewBaseLayout = (com.pelnono.imbase.databinding.LayoutRecyclerviewBaseBinding) bindings[1];
        // Links the included binding so its rebinds are driven from this one.
        setContainedBinding(this.recyclerviewBaseLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        // The included binding is invalidated too, so a full refresh here also refreshes the list
        // layout.
        recyclerviewBaseLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the include counts as pending here, even when this binding's own flag is
        // 0.
        if (recyclerviewBaseLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner down so the included layout's observations follow this
        // screen's lifecycle.
        recyclerviewBaseLayout.setLifecycleOwner(lifecycleOwner);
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
        // Nothing of its own is bound, so a pass only clears the flag and runs the included
        // binding's pending bindings.
        executeBindingsOn(recyclerviewBaseLayout);
    }
}
