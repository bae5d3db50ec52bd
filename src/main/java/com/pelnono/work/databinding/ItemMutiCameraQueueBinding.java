package com.pelnono.work.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base binding for item_muti_camera_queue.xml: one field for each view with an id.
 */
public abstract class ItemMutiCameraQueueBinding extends androidx.databinding.ViewDataBinding {



    protected ItemMutiCameraQueueBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);

    }
}
