/*
 * Exposes the search bar, tip text, result list and empty view as final fields. The subclass pulls
 * each view out of the array mapBindings builds and passes it here in this parameter order, so the
 * order of arguments in that call must match these parameters.
 */
package com.pelnono.imbase.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.pelnono.base.view.EmptyView;
import com.pelnono.base.widget.ClearEditText;

/**
 * Binding for layout/activity_search_chat_log.xml, in the form the data-binding compiler generates (written by
 * hand: no data-binding compiler runs here).
 */
public abstract class ActivitySearchChatLogBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final ClearEditText edtSearchBar;
    @NonNull
    public final TextView tvSearchTip;
    @NonNull
    public final RecyclerView baseRecyclerView;
    @NonNull
    public final EmptyView baseEmptyView;

    protected ActivitySearchChatLogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ClearEditText EdtSearchBar
        , TextView TvSearchTip
        , RecyclerView BaseRecyclerView
        , EmptyView BaseEmptyView
    ) {
        // Fields are assigned after super returns, so they stay null while the base constructor
        // runs.
        super(_bindingComponent, _root, _localFieldCount);
        this.edtSearchBar = EdtSearchBar;
        this.tvSearchTip = TvSearchTip;
        this.baseRecyclerView = BaseRecyclerView;
        this.baseEmptyView = BaseEmptyView;
    }
}
