/*
 * Builds the camera screen's binding. mapBindings walks the inflated tree and fills nine slots,
 * the root at 0 and the eight views with ids at 1 to 8; the private constructor casts them and
 * hands them to the parent before marking the binding dirty. With no includes, variables or
 * observed fields, one dirty flag is all the state: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reads it, and executeBindings clears it.
 */
package com.pelnono.media.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnono.media.R;

public class CameraActivityBindingImpl extends CameraActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts on this screen.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to the slot the private constructor casts, so changing a number here means
        // changing that cast too.
        sViewsWithIds.put(R.id.camera, 1);
        sViewsWithIds.put(R.id.rl_identify_area, 2);
        sViewsWithIds.put(R.id.identify_area, 3);
        sViewsWithIds.put(R.id.identify_tip, 4);
        sViewsWithIds.put(R.id.camera_record_time, 5);
        sViewsWithIds.put(R.id.record_loading, 6);
        sViewsWithIds.put(R.id.iv_camera_btn, 7);
        sViewsWithIds.put(R.id.bottom_click, 8);
    }
    @NonNull
    private final android.view.View mboundView0;
    private long mDirtyFlags = -1L;

    public CameraActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Nine slots: the root plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CameraActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.otaliastudios.cameraview.CameraView) bindings[1]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.view.View) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (com.pelnono.media.widget.CircleProgressBar) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (com.pelnono.media.widget.BottomView) bindings[8]
        );
        this.mboundView0 = (android.view.View) bindings[0];
        // Clears the root's tag, then setRootTag tags it with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the new binding pending and requests a rebind.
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
        // Accepts and ignores any variable, returning true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions bind these views, so a rebind only clears the flag.
            mDirtyFlags = 0;
        }
    }
}
