package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base binding for layout_cancellation_agreement.xml: one field for each view with an id.
 */
public abstract class LayoutCancellationAgreementBinding extends androidx.databinding.ViewDataBinding {



    protected LayoutCancellationAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);

    }
}
