package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for activity_choose_search_list.xml: one field for each view with an id.
 */
public abstract class ActivityChooseSearchListBinding extends androidx.databinding.ViewDataBinding {

    protected ActivityChooseSearchListBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
