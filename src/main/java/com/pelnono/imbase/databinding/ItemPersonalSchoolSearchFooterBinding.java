package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for item_personal_school_search_footer.xml: one field for each view with an id.
 */
public abstract class ItemPersonalSchoolSearchFooterBinding extends androidx.databinding.ViewDataBinding {

    protected ItemPersonalSchoolSearchFooterBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
