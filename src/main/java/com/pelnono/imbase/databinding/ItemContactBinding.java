/*
 * Exposes the avatar ImageView and name TextView of the item_contact layout as final fields, set
 * once in the constructor.
 */
package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for item_contact.xml: one field for each view with an id.
 */
public abstract class ItemContactBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView contactAvatar;
    @NonNull
    public final android.widget.TextView contactName;

    /**
     * The ImageView comes first and the TextView second, the order of slots 1 and 2.
     */
    protected ItemContactBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ContactAvatar
        , android.widget.TextView ContactName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contactAvatar = ContactAvatar;
        this.contactName = ContactName;
    }
}
