/*
 * Binds a layout whose RelativeLayout root holds an included search bar, a LinearLayout that
 * itself includes a RecyclerView layout, a select-all CheckBox, a divider-like View, and further
 * TextViews and LinearLayouts. Views are located once by mapBindings from two static tables and
 * passed to the parent constructor. The recycler include is kept privately as mboundView01. Only
 * the search bar is observed for changes. Invalidation, pending checks, the lifecycle owner and
 * execution are forwarded to both included bindings.
 */
package com.pelnono.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnono.im.BR;

public class ActivitySelectAssociateMonitoringBindingImpl extends ActivitySelectAssociateMonitoringBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots: slot 0 (the root) includes item_search_bar into slot 2, slot 1 (the
        // LinearLayout) includes layout_recyclerview into slot 3, and slots 4 to 9 hold the views
        // listed by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"item_search_bar"},
            new int[] {2},
            new int[] {com.pelnono.thirdlib.R.layout.item_search_bar});
        sIncludes.setIncludes(1, 
            new String[] {"layout_recyclerview"},
            new int[] {3},
            new int[] {com.pelnono.base.R.layout.layout_recyclerview});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelnono.device.R.id.linearSelectPerson, 4);
        sViewsWithIds.put(com.pelnono.device.R.id.tv_select, 5);
        sViewsWithIds.put(com.pelnono.device.R.id.linear_all_select, 6);
        sViewsWithIds.put(com.pelnono.device.R.id.checkBox_select_all, 7);
        sViewsWithIds.put(com.pelnono.device.R.id.line2, 8);
        sViewsWithIds.put(com.pelnono.device.R.id.tv_search_empty, 9);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @Nullable
    private final com.pelnono.base.databinding.LayoutRecyclerviewBinding mboundView01;

    private long mDirtyFlags = -1L;
    public ActivitySelectAssociateMonitoringBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySelectAssociateMonitoringBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1, for the search bar. The casts follow the slot numbers set in
        // the static block; for example, slot 7 is the CheckBox and slot 1 the LinearLayout that
        // hosts the recycler include.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (com.pelnono.thirdlib.databinding.ItemSearchBarBinding) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            );
        this.linearLayout.setTag(null);
        setContainedBinding(this.searchBar);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The recycler include is held here rather than in the parent. onFieldChange handles only
        // local field 0, so this include's changes do not set bits in mDirtyFlags, and
        // hasPendingBindings asks it directly instead.
        this.mboundView01 = (com.pelnono.base.databinding.LayoutRecyclerviewBinding) bindings[3];
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit. Both included bindings are invalidated too, so
                // the next pass rebinds them all.
                mDirtyFlags = 0x2L;
        }
        searchBar.invalidateAll();
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (searchBar.hasPendingBindings()) {
            return true;
        }
        // Pending work in the recycler include counts even when this binding's own flags are 0.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Takes any id and returns true while storing nothing.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        searchBar.setLifecycleOwner(lifecycleOwner);
        // Both includes get the same owner as this binding, so their observers follow one
        // lifecycle.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeSearchBar((com.pelnono.thirdlib.databinding.ItemSearchBarBinding) object, fieldId);
    }

    private boolean onChangeSearchBar(com.pelnono.thirdlib.databinding.ItemSearchBarBinding searchBarBinding, int fieldId) {
        // Only a whole-binding change of the search bar (BR._all) sets bit 0x1. A change to a
        // single field id returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared first, then the search bar and the recycler include are executed
            // in that order, and any bit set meanwhile stays for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(searchBar);
        executeBindingsOn(mboundView01);
    }
    /* flag mapping
        flag 0 (0x1L): searchBar
        flag 1 (0x2L): null
    flag mapping end*/
}
