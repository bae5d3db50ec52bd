/*
 * Gives direct access to an EditText and a TextView of its layout through final fields set once in
 * the protected constructor.
 */
package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base binding for activity_edit_tag.xml: one field for each view with an id.
 */
public abstract class ActivityEditTagBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.EditText etTagName;
    @NonNull
    public final android.widget.TextView tvTagCount;


    /**
     * The EditText comes first and the TextView second, matching slots 1 and 2 of the subclass.
     */
    protected ActivityEditTagBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText EtTagName
        , android.widget.TextView TvTagCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etTagName = EtTagName;
        this.tvTagCount = TvTagCount;
    }
}
