/*
 * Binds the menu layout to the data binding runtime. mapBindings fills nine slots from the view
 * tree: the root LinearLayout at 0 and eight id views at 1 to 8. The private constructor casts
 * those eight to their declared types, including the IconFontTextView and FlexboxLayout, and
 * passes them to the base class. The layout has no variables and no observed fields, so the rebind
 * cycle only sets and clears mDirtyFlags.
 */
package com.pelnono.user.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnono.user.R;

public class ActivityMenuBindingImpl extends ActivityMenuBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to slots 1 to 8 in field order, and each number is the index cast in the private
        // constructor. Reordering one side without the other sends a view to the wrong field.
        sViewsWithIds.put(R.id.action_llyt, 1);
        sViewsWithIds.put(R.id.item_avatar, 2);
        sViewsWithIds.put(R.id.item_title, 3);
        sViewsWithIds.put(R.id.item_sub_title, 4);
        sViewsWithIds.put(R.id.item_action_right, 5);
        sViewsWithIds.put(R.id.item_action_split, 6);
        sViewsWithIds.put(R.id.item_flex_layout, 7);
        sViewsWithIds.put(R.id.menu_layout, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 9 slots: the root at index 0 plus the eight ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The first 0 is the local field count, which matches onFieldChange never handling a
        // field.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (com.pelnono.base.view.IconFontTextView) bindings[5]
                , (android.view.View) bindings[6]
                , (com.google.android.flexbox.FlexboxLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[8]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Follows the root tag so the binding is fully wired before its first pass is requested.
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
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
