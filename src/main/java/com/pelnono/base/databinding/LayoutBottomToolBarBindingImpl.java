/*
 * Fills the bottom tool bar binding from an inflated tree and keeps it clean, since the layout
 * declares no variables or observed fields. The public constructor asks mapBindings for seven
 * slots: slot 0 for the tagged root and slots 1 to 6 for the ids listed in the static block. The
 * private constructor casts those six into the parent's fields. It then clears the root's tag,
 * registers itself as the root's tag and requests a rebind.
 */
package com.pelnono.base.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnono.base.R;

public class LayoutBottomToolBarBindingImpl extends LayoutBottomToolBarBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must match the casts below. For example, the view with the id put at 3 must
        // be a RecyclerView, or construction throws ClassCastException.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rootLayout, 1);
        sViewsWithIds.put(R.id.v_bottom_menu_top_line, 2);
        sViewsWithIds.put(R.id.rlv_bottom_tool_bar, 3);
        sViewsWithIds.put(R.id.icon_bottom_menu, 4);
        sViewsWithIds.put(R.id.btn_bottom_tool_bar, 5);
        sViewsWithIds.put(R.id.v_bottom_menu_bottom_line, 6);
    }
    @NonNull
    private final android.view.View mboundView0;
    private long mDirtyFlags = -1L;

    public LayoutBottomToolBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutBottomToolBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // bindings[1] is cast to RelativeLayout and becomes rootLayout, which is separate from
        // mboundView0 in slot 0.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[1]
                , (android.view.View) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (com.pelnono.base.view.IconFontTextView) bindings[4]
                , (android.widget.Button) bindings[5]
                , (android.view.View) bindings[6]
        );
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

    /**
     * Clears the flag without touching any view.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
