package com.pelnono.work.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base binding for layout_home_work_camera_top_custom.xml: one field for each view with an id.
 */
public abstract class LayoutHomeWorkCameraTopCustomBinding extends androidx.databinding.ViewDataBinding {



    protected LayoutHomeWorkCameraTopCustomBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);

    }
}
