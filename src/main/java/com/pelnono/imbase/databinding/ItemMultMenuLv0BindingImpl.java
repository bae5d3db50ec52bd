/*
 * Connects a layout's views to fields and does no data binding. The static table maps twelve view
 * ids to slots 1 to 12. The public constructor has mapBindings fill a 13-slot array from the
 * inflated tree, and the private one passes slots 1 to 12 to the base class and keeps slot 0 as
 * the root LinearLayout. A single dirty word tracks pending work: invalidateAll sets it and
 * schedules a pass, and executeBindings only clears it, so no view content is written here.
 */
package com.pelnono.imbase.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnono.imbase.R;

public class ItemMultMenuLv0BindingImpl extends ItemMultMenuLv0Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the array index that mapBindings fills and the private constructor reads
        // back with a cast. Slot 0 is left for the root, so moving an id to another slot means
        // changing the matching cast below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.sub_title, 2);
        sViewsWithIds.put(R.id.tv_item_title, 3);
        sViewsWithIds.put(R.id.tv_value, 4);
        sViewsWithIds.put(R.id.iv, 5);
        sViewsWithIds.put(R.id.iconfont_right, 6);
        sViewsWithIds.put(R.id.rl_jurisdiction, 7);
        sViewsWithIds.put(R.id.sw_jurisdiction, 8);
        sViewsWithIds.put(R.id.rl_switch, 9);
        sViewsWithIds.put(R.id.sw_switch, 10);
        sViewsWithIds.put(R.id.img_chat_set_avater, 11);
        sViewsWithIds.put(R.id.iv_type_icon, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Every bit is set at the start, so hasPendingBindings reports true from construction until
     * the first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public ItemMultMenuLv0BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemMultMenuLv0BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The local field count is 0, so no observable is watched, and onFieldChange returning
        // false matches that.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (com.pelnono.base.view.IconFontTextView) bindings[5]
                , (com.pelnono.base.view.IconFontTextView) bindings[6]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.Switch) bindings[8]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.widget.Switch) bindings[10]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[12]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root. setRootTag then stores this
        // binding on the root so it can be looked up from the view.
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
        // No variable is stored: whatever id is passed, the value is dropped and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is no expression to evaluate, so the pass only resets the dirty word and
        // hasPendingBindings turns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
