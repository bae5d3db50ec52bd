/*
 * Holds the three id'd views of the virtual-nick layout: an EditText, a TextView and a
 * LinearLayout. All are final and set once by the constructor, with no bound values.
 */
package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base binding for activity_personal_virtual_nick.xml: one field for each view with an id.
 */
public abstract class ActivityPersonalVirtualNickBinding extends androidx.databinding.ViewDataBinding {
    /**
     * The binding keeps no copy of this field's text and sets none; whatever it shows comes from
     * the user or from direct calls on the view.
     */
    @NonNull
    public final android.widget.EditText etNick;
    @NonNull
    public final android.widget.TextView tvNickCount;
    @NonNull
    public final android.widget.LinearLayout llBtnSave;


    protected ActivityPersonalVirtualNickBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText EtNick
        , android.widget.TextView TvNickCount
        , android.widget.LinearLayout LlBtnSave
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etNick = EtNick;
        this.tvNickCount = TvNickCount;
        this.llBtnSave = LlBtnSave;
    }
}
