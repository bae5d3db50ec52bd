/*
 * Binds the share-QR layout in three steps. The static table gives each view with an id a slot
 * index, the public constructor has ViewDataBinding.mapBindings fill an eight-slot array by
 * walking the root, and the private constructor casts slots 1 to 7 into the parent's fields and
 * keeps slot 0 as the root. Dirty state is a single long that invalidateAll, hasPendingBindings
 * and executeBindings share under the instance lock.
 */
package com.pelnono.base.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnono.base.R;

public class AcitvityBaseShareQrBindingImpl extends AcitvityBaseShareQrBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers start at 1 because slot 0 holds the root view. Each index here must match
        // the cast at the same position in the private constructor.
        sViewsWithIds.put(R.id.ll_share_qr_container, 1);
        sViewsWithIds.put(R.id.iv_share_qr_user_avatar, 2);
        sViewsWithIds.put(R.id.tv_share_qr_user_name, 3);
        sViewsWithIds.put(R.id.tv_hgID, 4);
        sViewsWithIds.put(R.id.rl_share_qr_custom, 5);
        sViewsWithIds.put(R.id.iv_share_qr, 6);
        sViewsWithIds.put(R.id.tv_share_qr_save, 7);
    }
    @NonNull
    private final android.view.View mboundView0;
    /**
     * Starts with every bit set, so the binding counts as pending before the constructor's
     * invalidateAll narrows the value to 1.
     */
    private long mDirtyFlags = -1L;

    public AcitvityBaseShareQrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The size 8 is the root plus the seven ids in sViewsWithIds. Adding an id without raising
        // this number leaves no slot for the new index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AcitvityBaseShareQrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[7]
        );
        this.mboundView0 = (android.view.View) bindings[0];
        // Clears the root's plain tag once mapBindings has found the root. setRootTag then records
        // this binding on the root for later lookups such as DataBindingUtil.getBinding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings returns true until
        // executeBindings runs.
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
            // Accepts any variable id and stores nothing, so every call returns true.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count passed up is 0), so a field
        // change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the dirty flag. No view is written, so the views keep the state the
            // layout inflated.
            mDirtyFlags = 0;
        }
    }
}
