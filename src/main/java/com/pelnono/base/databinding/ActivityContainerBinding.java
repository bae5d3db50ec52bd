package com.pelnono.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding for layout/activity_container.xml, in the form the data-binding compiler generates (written by hand:
 * no data-binding compiler runs here).
 */
public abstract class ActivityContainerBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout flContainer;

    protected ActivityContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout FlContainerArg
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContainer = FlContainerArg;
    }
}
