package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base binding for activity_login_pic_verify.xml: one field for each view with an id.
 */
public abstract class ActivityLoginPicVerifyBinding extends androidx.databinding.ViewDataBinding {



    protected ActivityLoginPicVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);

    }
}
