package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for activity_group_remark_detail.xml: one field for each view with an id.
 */
public abstract class ActivityGroupRemarkDetailBinding extends androidx.databinding.ViewDataBinding {

    protected ActivityGroupRemarkDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
