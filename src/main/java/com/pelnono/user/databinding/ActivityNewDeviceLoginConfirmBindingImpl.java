/*
 * Binds the login-confirmation layout. The constructor finds the root and four id'd views, then
 * schedules a first bind. Each text setter stores its string, raises one bit in mDirtyFlags and
 * asks for a rebind, and executeBindings later writes only the strings whose bits are up.
 * mDirtyFlags is guarded by this object's lock.
 */
package com.pelnono.user.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnono.user.R;

public class ActivityNewDeviceLoginConfirmBindingImpl extends ActivityNewDeviceLoginConfirmBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title_text, 1);
        sViewsWithIds.put(R.id.tv_subtitle_text, 2);
        sViewsWithIds.put(R.id.iv_qr_code, 3);
        sViewsWithIds.put(R.id.tv_tip, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Bit 0x1 marks the title, 0x2 the subtitle and 0x4 a full refresh; the start value -1 sets
     * every bit until the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ActivityNewDeviceLoginConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Five slots: 0 is the root and 1 to 4 follow the numbers in sViewsWithIds, which the
        // casts in the private constructor rely on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityNewDeviceLoginConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[3]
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
                mDirtyFlags = 0x4L;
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
        // No BR ids are kept for this layout; the typed setters are the way in.
        return false;
    }

    @Override
    public void setTitleText(@Nullable String titleText) {
        this.mTitleText = titleText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setSubtitleText(@Nullable String subtitleText) {
        this.mSubtitleText = subtitleText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared in one locked step, so a setter that runs during this bind
        // raises its bit again and gets another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after a bind, setTitleText leaves 0x1; 0x1 & 0x5 is nonzero so the title is
        // written, while 0x1 & 0x6 is zero so the subtitle is left as is.
        if ((dirtyFlags & 0x5L) != 0) {
            this.tvTitleText.setText(mTitleText);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.tvSubtitleText.setText(mSubtitleText);
        }
    }
}
