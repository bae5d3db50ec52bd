package com.pelnono.imbase.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;

/**
 * Binding for layout/activity_map_finish.xml, in the form the data-binding compiler generates (written by
 * hand: no data-binding compiler runs here).
 */
public abstract class ActivityMapFinishBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final LinearLayout llBottomBtn;

    protected ActivityMapFinishBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout LlBottomBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llBottomBtn = LlBottomBtn;
    }
}
