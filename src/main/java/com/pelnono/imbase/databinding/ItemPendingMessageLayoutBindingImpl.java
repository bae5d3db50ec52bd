/*
 * Shows the string of each resource id in the view model's pending-type list as one text in an
 * icon-font view, and hides the root when that text comes out empty. setViewModel moves a list
 * listener from the old model to the new one and sets bit 0, the listener sets bit 0 on any list
 * change, and invalidateAll sets bit 1. executeBindings rebuilds the whole text whenever either
 * bit is set.
 */
package com.pelnono.imbase.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableList;

import com.pelnono.imbase.R;

import com.pelnono.im.BR;

public class ItemPendingMessageLayoutBindingImpl extends ItemPendingMessageLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_pending_icons, 1);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // The icon list of the view model: any change to it rebinds the icons.
    private final ObservableList.OnListChangedCallback<ObservableList<Integer>> mListChanged =
            new ObservableList.OnListChangedCallback<ObservableList<Integer>>() {
                // Each range callback below forwards here, so inserts, removals, moves and edits
                // all lead to the same full rebuild.
                @Override
                public void onChanged(ObservableList<Integer> sender) {
                    synchronized(ItemPendingMessageLayoutBindingImpl.this) {
                        mDirtyFlags |= 0x1L;
                    }
                    requestRebind();
                }
                @Override
                public void onItemRangeChanged(ObservableList<Integer> sender, int start, int count) { onChanged(sender); }
                @Override
                public void onItemRangeInserted(ObservableList<Integer> sender, int start, int count) { onChanged(sender); }
                @Override
                public void onItemRangeMoved(ObservableList<Integer> sender, int from, int to, int count) { onChanged(sender); }
                @Override
                public void onItemRangeRemoved(ObservableList<Integer> sender, int start, int count) { onChanged(sender); }
            };
    // bit 0: viewModel, bit 1: invalidate all
    private long mDirtyFlags = -1L;

    public ItemPendingMessageLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemPendingMessageLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.pelnono.base.view.IconFontTextView) bindings[1]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2;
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
        // Only the viewModel id is taken, and a value of another type fails the cast with
        // ClassCastException. Any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.pelnono.imbase.viewmodel.PendingNewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pelnono.imbase.viewmodel.PendingNewViewModel ViewModel) {
        // The listener leaves the old model's list first, so later changes to that list no longer
        // rebind this view.
        if (mViewModel != null) {
            mViewModel.pendingTypeList().removeOnListChangedCallback(mListChanged);
        }
        mViewModel = ViewModel;
        if (ViewModel != null) {
            ViewModel.pendingTypeList().addOnListChangedCallback(mListChanged);
        }
        // Bit 0 is set even for a null model, and the next pass then writes empty text and hides
        // the root.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a change that lands during the
            // pass sets fresh bits and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelnono.imbase.viewmodel.PendingNewViewModel viewModel = mViewModel;
        // For example, after invalidateAll the flags are 2, and 2 & 3 = 2, so the text is rebuilt.
        // With flags 0, nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            // One icon per pending kind; the entry shows only while some kind is pending.
            StringBuilder icons = new StringBuilder();
            if (viewModel != null) {
                for (Integer resId : viewModel.pendingTypeList()) {
                    // Null entries are skipped. An id with no string resource makes getString
                    // throw Resources.NotFoundException.
                    if (resId != null) icons.append(getRoot().getContext().getString(resId));
                }
            }
            this.tvPendingIcons.setText(icons);
            // Visibility follows the text length, not the list size, so two ids whose strings are
            // both empty still hide the root.
            this.mboundView0.setVisibility(icons.length() == 0 ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }
}
