/*
 * Wires the feedback-detail layout into the data binding runtime. mapBindings fills a 15-slot
 * array from the view tree using the id table below. The private constructor casts slots 1 to 14
 * to their view types for the base class and keeps slot 0 as the root LinearLayout. The layout has
 * no variables or observed fields, so the rebind cycle only moves mDirtyFlags between 1 and 0.
 */
package com.pelnono.user.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnono.user.R;

public class ActivityFeedbackDetailBindingImpl extends ActivityFeedbackDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to a slot from 1 to 14, and those numbers are the indexes the private
        // constructor casts. Adding a view therefore needs a new id here, a larger mapBindings
        // count and a matching cast.
        sViewsWithIds.put(R.id.module_layout, 1);
        sViewsWithIds.put(R.id.iv_avatar, 2);
        sViewsWithIds.put(R.id.tv_module_name, 3);
        sViewsWithIds.put(R.id.tv_create_time, 4);
        sViewsWithIds.put(R.id.tv_description_title, 5);
        sViewsWithIds.put(R.id.tv_feedback_content, 6);
        sViewsWithIds.put(R.id.tel_label, 7);
        sViewsWithIds.put(R.id.tv_user_tel, 8);
        sViewsWithIds.put(R.id.images_label, 9);
        sViewsWithIds.put(R.id.images_container, 10);
        sViewsWithIds.put(R.id.reply_layout, 11);
        sViewsWithIds.put(R.id.tv_reply_content, 12);
        sViewsWithIds.put(R.id.tv_reply_time, 13);
        sViewsWithIds.put(R.id.no_reply_layout, 14);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityFeedbackDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 15 slots: index 0 for the root LinearLayout and 1 to 14 for the ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityFeedbackDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Local field count is 0 because no observable fields are watched, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.LinearLayout) bindings[14]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after all fields and the root tag are set, so the first scheduled pass sees a
        // complete binding.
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
            // Reports success for every variable id without storing anything. executeBindings
            // reads no variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the dirty flags, because there are no expressions to evaluate. After
            // this, hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
