package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base binding for activity_show_select_collection_info.xml: one field for each view with an id.
 */
public abstract class ActivityShowSelectCollectionInfoBinding extends androidx.databinding.ViewDataBinding {



    protected ActivityShowSelectCollectionInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);

    }
}
