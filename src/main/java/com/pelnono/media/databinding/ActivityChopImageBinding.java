package com.pelnono.media.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding for layout/activity_chop_image.xml, in the form the data-binding compiler generates (written by hand:
 * no data-binding compiler runs here).
 */
public abstract class ActivityChopImageBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.pelnono.thirdlib.ucrop.view.UCropView ucropview;

    protected ActivityChopImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.pelnono.thirdlib.ucrop.view.UCropView UcropviewArg
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ucropview = UcropviewArg;
    }
}
