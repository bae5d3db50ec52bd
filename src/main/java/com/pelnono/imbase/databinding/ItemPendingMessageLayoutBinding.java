package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.pelnono.imbase.viewmodel.PendingNewViewModel;

/**
 * Base binding for item_pending_message_layout.xml (the chat's pending-message entry): the icons
 * of the kinds of message still pending in the chat, bound to the viewModel variable.
 */
public abstract class ItemPendingMessageLayoutBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.pelnono.base.view.IconFontTextView tvPendingIcons;

    protected ItemPendingMessageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.pelnono.base.view.IconFontTextView TvPendingIcons
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvPendingIcons = TvPendingIcons;
    }

    @Bindable
    protected PendingNewViewModel mViewModel;

    public abstract void setViewModel(@Nullable PendingNewViewModel viewModel);

    @Nullable
    public PendingNewViewModel getViewModel() {
        return mViewModel;
    }
}
