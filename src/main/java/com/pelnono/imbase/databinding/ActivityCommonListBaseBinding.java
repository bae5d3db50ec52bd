package com.pelnono.imbase.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Binding for layout/activity_common_list_base.xml, in the form the data-binding compiler generates (written by
 * hand: no data-binding compiler runs here). The included list layout is held by the Impl.
 */
public abstract class ActivityCommonListBaseBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final TextView tvBottomBtn;

    protected ActivityCommonListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView TvBottomBtnArg
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvBottomBtn = TvBottomBtnArg;
    }
}
