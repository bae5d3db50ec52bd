/*
 * Binds the chat screen layout. The constructor maps its 31 views into slots, passes them to
 * ActivityChatBinding, and links the included pending-message binding. A PendingNewViewModel given
 * under BR.behalfViewModel is stored and marked dirty; executeBindings later passes it to the
 * included binding and then runs that binding's own pending work. The setters and executeBindings
 * all read and write mDirtyFlags under the object's lock, so a flag raised while a pass is running
 * survives into the next pass.
 */
package com.pelnono.imbase.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnono.imbase.R;

import com.pelnono.im.BR;

public class ActivityChatBindingImpl extends ActivityChatBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 31 slots match the count given to mapBindings. Slot 0, the root, includes
        // item_pending_message_layout, and its binding goes into slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(31);
        sIncludes.setIncludes(0,
                new String[] {"item_pending_message_layout"},
                new int[] {3},
                new int[] {R.layout.item_pending_message_layout});
        // Maps each view id to its slot in the bindings array, and the constructor reads the views
        // back by those slot numbers. Slots 0, 1 and 3 are absent: 3 is the include, while 0 and 1
        // are found through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_video_invite, 2);
        sViewsWithIds.put(R.id.tvNet, 4);
        sViewsWithIds.put(R.id.rlWait, 5);
        sViewsWithIds.put(R.id.surfaceWaitContainer, 6);
        sViewsWithIds.put(R.id.waitRecyclerView, 7);
        sViewsWithIds.put(R.id.surfaceBigContainer, 8);
        sViewsWithIds.put(R.id.rlContainer, 9);
        sViewsWithIds.put(R.id.top_container, 10);
        sViewsWithIds.put(R.id.surface_container, 11);
        sViewsWithIds.put(R.id.buttonRecyclerView, 12);
        sViewsWithIds.put(R.id.container, 13);
        sViewsWithIds.put(R.id.refreshLayout, 14);
        sViewsWithIds.put(R.id.baseEmptyView, 15);
        sViewsWithIds.put(R.id.baseRecyclerView, 16);
        sViewsWithIds.put(R.id.tv_btn_new_msg, 17);
        sViewsWithIds.put(R.id.tv_add_friend, 18);
        sViewsWithIds.put(R.id.tv_trends_notice, 19);
        sViewsWithIds.put(R.id.tv_verify, 20);
        sViewsWithIds.put(R.id.rightLinear, 21);
        sViewsWithIds.put(R.id.tvMemberList, 22);
        sViewsWithIds.put(R.id.baseVideoRecyclerView, 23);
        sViewsWithIds.put(R.id.ivAdd, 24);
        sViewsWithIds.put(R.id.btn_burn_off, 25);
        sViewsWithIds.put(R.id.chat_tabs_kv, 26);
        sViewsWithIds.put(R.id.icon_mute_tip, 27);
        sViewsWithIds.put(R.id.tv_btn_select_text, 28);
        sViewsWithIds.put(R.id.linear_call_duration, 29);
        sViewsWithIds.put(R.id.tv_call_duration, 30);
    }
    // bit 0: included pending message layout, bit 1: view model, bit 2: invalidate all
    private long mDirtyFlags = -1L;

    public ActivityChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings walks the view tree once and fills a 31-slot array that the private
        // constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivityChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The local field count of 1 matches the single observed field, slot 0 in onFieldChange,
        // which is the included binding.
        super(bindingComponent, root, 1
                , (com.pelnono.base.view.EmptyView) bindings[15]
                , (androidx.recyclerview.widget.RecyclerView) bindings[16]
                , (androidx.recyclerview.widget.RecyclerView) bindings[23]
                , (android.widget.TextView) bindings[25]
                , (androidx.recyclerview.widget.RecyclerView) bindings[12]
                , (com.pelnono.imbase.widget.kbview.ChatTabsKeyBoardView) bindings[26]
                , (android.widget.RelativeLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[0]
                , (com.pelnono.base.view.IconFontTextView) bindings[27]
                , (android.view.View) bindings[2]
                , (android.widget.ImageView) bindings[24]
                , (android.widget.LinearLayout) bindings[29]
                , (com.pelnono.imbase.databinding.ItemPendingMessageLayoutBinding) bindings[3]
                , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[14]
                , (android.widget.RelativeLayout) bindings[21]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[28]
                , (com.pelnono.base.view.IconFontTextView) bindings[30]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[20]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        );
        // Clears the binding tags that mapBindings used to find the root and content layouts, now
        // that they are held as fields.
        this.chatRootLayout.setTag(null);
        // Registers the included binding as contained, so that its invalidation and execution go
        // through this binding.
        setContainedBinding(this.pendingMessageLayout);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first bind pass pushes the current view model, even
        // if it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 4 rather than OR-ing it in: a full rebind covers bits 0 and 1, so they
                // are dropped. Because 4 & 0x6 is nonzero, executeBindings still pushes the view
                // model.
                mDirtyFlags = 4;
        }
        // Cascades to the included binding, whose own flags are separate from mDirtyFlags.
        pendingMessageLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if either this binding's flags or the included binding's flags
            // are set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (pendingMessageLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.behalfViewModel is accepted, and the value must be a PendingNewViewModel or the
        // cast throws. Any other id returns false and changes nothing.
        if (BR.behalfViewModel == variableId) {
            setPendingViewModel((com.pelnono.imbase.viewmodel.PendingNewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model, sets bit 1, notifies observers of BR.behalfViewModel and schedules a
     * rebind. Null is stored like any other value.
     */
    public void setPendingViewModel(@Nullable com.pelnono.imbase.viewmodel.PendingNewViewModel PendingViewModel) {
        mPendingViewModel = PendingViewModel;
        // The lock matches the one in executeBindings, which reads and zeroes the flags, so this
        // bit cannot be lost between that read and the reset.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.behalfViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding observes with the same lifecycle as this one.
        pendingMessageLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one tracked; changes reported for any other id are ignored.
        switch (localFieldId) {
            case 0 :
                return onItemPendingChanged((com.pelnono.imbase.databinding.ItemPendingMessageLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onItemPendingChanged(com.pelnono.imbase.databinding.ItemPendingMessageLayoutBinding Item, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0 and reports true. Changes to a specific
        // field return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the flags and resets them under the lock, so changes made while
        // binding raise new flags for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.pelnono.imbase.viewmodel.PendingNewViewModel pendingViewModel = mPendingViewModel;
        // 0x6 covers bits 1 and 2, meaning a new view model or a full invalidate. For example,
        // setPendingViewModel on clean flags gives 2, and 2 & 6 = 2, so the model is pushed. Bit 0
        // alone gives 1 & 6 = 0 and skips this step.
        if ((dirtyFlags & 0x6L) != 0) {
            pendingMessageLayout.setViewModel(pendingViewModel);
        }
        // Always runs the included binding's pending bindings, whichever bits were dirty.
        executeBindingsOn(pendingMessageLayout);
    }
}
