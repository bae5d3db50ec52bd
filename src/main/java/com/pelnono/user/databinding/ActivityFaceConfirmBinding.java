/*
 * Declares the typed view field for the face-confirm layout and passes the binding component, root
 * and local field count straight to the ViewDataBinding base. A subclass supplies the image view.
 */
package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base binding for activity_face_confirm.xml: one field for each view with an id.
 */
public abstract class ActivityFaceConfirmBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView emptyViewIcon;


    protected ActivityFaceConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView EmptyViewIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyViewIcon = EmptyViewIcon;
    }
}
