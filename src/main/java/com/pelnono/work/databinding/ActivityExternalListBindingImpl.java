/*
 * Binds the external list screen, whose layout includes the item_search_bar layout from another
 * module. The constructor maps eight slots: the root at 0, the included search bar binding at 1,
 * and six views with ids at 2 to 7. It hands them to the base class and links the search bar as a
 * contained binding. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * handle this binding's own flag or owner first and then forward to the search bar binding, so the
 * two stay in step.
 */
package com.pelnono.work.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnono.work.R;

public class ActivityExternalListBindingImpl extends ActivityExternalListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // Under the root (index 0), the include named item_search_bar is bound into slot 1 using
        // the search bar layout id; the size 8 matches the count given to mapBindings.
        sIncludes.setIncludes(0, new String[] {"item_search_bar"}, new int[] {1}, new int[] {com.pelnono.thirdlib.R.layout.item_search_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.baseRecyclerView, 2);
        sViewsWithIds.put(R.id.baseEmptyView, 3);
        sViewsWithIds.put(R.id.check_box_select_all, 4);
        sViewsWithIds.put(R.id.linear_all_select, 5);
        sViewsWithIds.put(R.id.linear_select_person, 6);
        sViewsWithIds.put(R.id.tv_select_person, 7);
    }
    @NonNull
    private final android.view.View mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityExternalListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityExternalListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slot 1 holds a binding object, not a view, which is why it is cast to
        // ItemSearchBarBinding.
        super(bindingComponent, root, 1
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (com.pelnono.base.view.EmptyView) bindings[3]
                , (android.widget.CheckBox) bindings[4]
                , (com.pelnono.thirdlib.databinding.ItemSearchBarBinding) bindings[1]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.TextView) bindings[7]
        );
        // Links the search bar binding to this one, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.externalSearLlyt);
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        externalSearLlyt.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the search bar alone still counts as pending for this screen.
        if (externalSearLlyt.hasPendingBindings()) {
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
        externalSearLlyt.setLifecycleOwner(lifecycleOwner);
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
        // Runs the search bar's pending bindings after clearing this binding's own flag, as part
        // of the same pass.
        executeBindingsOn(externalSearLlyt);
    }
}
