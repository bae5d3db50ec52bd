/*
 * Concrete binding that finds the root linear layout and four id-bearing views, hands the four to
 * the base class and keeps the root itself, with one dirty flag as its only state. The constructor
 * maps the views and tags the root, then invalidateAll marks the flag and asks for a rebind;
 * executeBindings only clears the flag, since nothing is bound here.
 */
package com.pelnono.imbase.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnono.imbase.R;

public class ActivityChatNewSettingBindingImpl extends ActivityChatNewSettingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to its slot in the bindings array, with slot 0 left for the root, so
        // chat_setting_avatar at 1 comes back as bindings[1] and is cast to ImageView.
        sViewsWithIds.put(R.id.chat_setting_avatar, 1);
        sViewsWithIds.put(R.id.chat_setting_name, 2);
        sViewsWithIds.put(R.id.chet_setting_group, 3);
        sViewsWithIds.put(R.id.chat_setting_search, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts nonzero so the binding reads as pending even before the constructor's invalidateAll
     * sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public ActivityChatNewSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Five slots: the root plus the four ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityChatNewSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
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
