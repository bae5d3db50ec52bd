/*
 * Finds the toolbar's views in an inflated tree and passes them to the parent binding in slot
 * order. The public constructor asks mapBindings for nine slots: slot 0 is the tagged root, and
 * slots 1 to 8 come from the ids registered in the static block. The private constructor casts
 * slots 1 to 8 into the parent, clears the root's tag, stores itself as the root's tag and
 * requests a first rebind. With no variables, executeBindings only clears mDirtyFlags.
 */
package com.pelnono.base.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnono.base.R;

public class ToolbarBindingImpl extends ToolbarBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These slot numbers decide which view reaches which constructor argument. Renumbering
        // them changes the fields, and a type mismatch throws ClassCastException.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_bg, 1);
        sViewsWithIds.put(R.id.toolbar_back, 2);
        sViewsWithIds.put(R.id.toolbar_back_icon, 3);
        sViewsWithIds.put(R.id.toolbar_avatar, 4);
        sViewsWithIds.put(R.id.toolbar_sub_title, 5);
        sViewsWithIds.put(R.id.toolbar_loading, 6);
        sViewsWithIds.put(R.id.toolbar_title, 7);
        sViewsWithIds.put(R.id.toolbar_right_list, 8);
    }
    @NonNull
    private final android.view.View mboundView0;
    /**
     * Begins at -1, which counts as pending before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slots 3 and 6 must hold the project's own view classes, not plain TextViews, or the
        // casts fail.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                , (com.pelnono.base.view.IconFontTextView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (com.pelnono.base.view.LoadingElipsisTextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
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

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
