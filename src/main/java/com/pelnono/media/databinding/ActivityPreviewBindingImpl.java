/*
 * Binds the preview screen's views. Construction pulls the root, the pager and the included
 * bottom-bar binding out of the inflated tree into fixed slots, hands them to the parent
 * constructor, then marks everything dirty. There are no variables or observed fields, so the
 * dirty flag alone drives the rebind cycle. invalidateAll sets the flag and also dirties the
 * bottom bar; hasPendingBindings reports either one; executeBindings clears the flag and runs the
 * bottom bar's pending work.
 */
package com.pelnono.media.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnono.media.R;

public class ActivityPreviewBindingImpl extends ActivityPreviewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots, matching the count passed to mapBindings: 0 is the root, 1 the pager, 2 the
        // bottom bar.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // The one include sits inside the view in slot 0, and its binding is stored in slot 2.
        sIncludes.setIncludes(0, new String[] {"include_img_picker_bottom"},
            new int[] {2},
            new int[] {R.layout.include_img_picker_bottom});
        sViewsWithIds = new android.util.SparseIntArray();
        // The pager is found by the id baseViewPager and lands in slot 1.
        sViewsWithIds.put(R.id.baseViewPager, 1);
    }
    @NonNull
    private final android.view.View mboundView0;
    /**
     * Starts non-zero, so the binding counts as pending even before invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public ActivityPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.pelnono.media.widget.EasyViewPager) bindings[1]
                , (com.pelnono.media.databinding.IncludeImgPickerBottomBinding) bindings[2]
        );
        // Makes this binding the container of the included bottom-bar binding.
        setContainedBinding(this.rlImgPreviewBottom);
        this.mboundView0 = (android.view.View) bindings[0];
        // Clears the root's tag, then setRootTag tags it with this binding so the binding can be
        // fetched from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        // The bottom bar is dirtied too, so hasPendingBindings stays true until both have run.
        rlImgPreviewBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (rlImgPreviewBottom.hasPendingBindings()) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the bottom bar's pending bindings; this layout has nothing of its own to set.
        executeBindingsOn(rlImgPreviewBottom);
    }
}
