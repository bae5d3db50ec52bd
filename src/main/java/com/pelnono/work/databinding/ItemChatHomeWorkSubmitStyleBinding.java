package com.pelnono.work.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding for layout/item_chat_home_work_submit_style.xml, in the form the data-binding compiler generates (written by hand:
 * no data-binding compiler runs here).
 */
public abstract class ItemChatHomeWorkSubmitStyleBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvHomeWorkName;
    @NonNull
    public final android.widget.TextView tvHomeWorkSubmitInfo;

    protected ItemChatHomeWorkSubmitStyleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView TvHomeWorkName
        , android.widget.TextView TvHomeWorkSubmitInfo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvHomeWorkName = TvHomeWorkName;
        this.tvHomeWorkSubmitInfo = TvHomeWorkSubmitInfo;
    }
}
