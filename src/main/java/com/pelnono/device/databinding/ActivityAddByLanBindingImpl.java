/*
 * Binds a layout whose LinearLayout root holds an included search bar binding, a RecyclerView and
 * two TextViews. Views are found once by mapBindings from two static tables and handed to the
 * parent constructor, and the search bar is registered as a contained binding. A single long,
 * mDirtyFlags, records pending work: bit 0x1 when the search bar reports a change, bit 0x2 for a
 * full invalidation. executeBindings clears these bits and rebinds the search bar.
 */
package com.pelnono.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnono.im.BR;

public class ActivityAddByLanBindingImpl extends ActivityAddByLanBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five binding slots: slot 0 is the root, whose item_search_bar include lands in slot 1,
        // and slots 2 to 4 hold the views listed below by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"item_search_bar"},
            new int[] {1},
            new int[] {com.pelnono.thirdlib.R.layout.item_search_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelnono.device.R.id.tv_equip_got, 2);
        sViewsWithIds.put(com.pelnono.device.R.id.equip_list_view, 3);
        sViewsWithIds.put(com.pelnono.device.R.id.tv_search_empty, 4);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    private long mDirtyFlags = -1L;
    public ActivityAddByLanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityAddByLanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the parent's count of observed local fields, here the search bar. Slot 3 is the
        // RecyclerView, slot 1 the search bar, and slots 2 and 4 the TextViews.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.pelnono.thirdlib.databinding.ItemSearchBarBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        setContainedBinding(this.searchBar);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Example: after construction the flags are 0x2. A search bar change then adds
                // 0x1, giving 0x3. Either bit makes hasPendingBindings return true until
                // executeBindings resets the flags to 0.
                mDirtyFlags = 0x2L;
        }
        searchBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With no bits of its own set, this binding still counts as pending while the included
        // search bar has work.
        if (searchBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and returns true while storing nothing.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        searchBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the search bar, is observed, so any other id is ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeSearchBar((com.pelnono.thirdlib.databinding.ItemSearchBarBinding) object, fieldId);
    }

    private boolean onChangeSearchBar(com.pelnono.thirdlib.databinding.ItemSearchBarBinding searchBarBinding, int fieldId) {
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
            // Flags are cleared before the search bar is rebound, so a change raised during that
            // pass sets its bit again and stays pending.
            mDirtyFlags = 0;
        }
        executeBindingsOn(searchBar);
    }
    /* flag mapping
        flag 0 (0x1L): searchBar
        flag 1 (0x2L): null
    flag mapping end*/
}
