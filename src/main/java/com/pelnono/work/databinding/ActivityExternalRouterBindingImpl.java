/*
 * Binds the external router screen. Seven rows with ids are mapped into slots 1 to 7 behind the
 * root at slot 0, cast to LinearLayout and handed to the base class. Once built, the binding is
 * stored on the root view and marked dirty. Rebinding has nothing to compute because no variable
 * or observable is declared, so the only thing tracked is the dirty flag, set by invalidateAll and
 * cleared by executeBindings.
 */
package com.pelnono.work.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnono.work.R;

public class ActivityExternalRouterBindingImpl extends ActivityExternalRouterBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each value here is the slot the matching view lands in; the values must stay unique and
        // below the count passed to mapBindings, which is 8.
        sViewsWithIds.put(R.id.external_add_byhand_llyt, 1);
        sViewsWithIds.put(R.id.external_add_byhugou_llyt, 2);
        sViewsWithIds.put(R.id.external_add_byname_llyt, 3);
        sViewsWithIds.put(R.id.external_add_byphone_llyt, 4);
        sViewsWithIds.put(R.id.external_add_byscan_llyt, 5);
        sViewsWithIds.put(R.id.external_add_byupload_llyt, 6);
        sViewsWithIds.put(R.id.external_my_qrcode_llyt, 7);
    }
    @NonNull
    private final android.view.View mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityExternalRouterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 8 is one slot for the root plus one for each of the seven rows.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityExternalRouterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[7]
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
