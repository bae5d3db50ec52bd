/*
 * Gives screen code typed access to the country label, contact input, tag row and flexbox of
 * labels in the contact editing layout.
 */
package com.pelnono.imbase.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Binding for layout/activity_edit_contact_namecard.xml, in the form the data-binding compiler generates (written by
 * hand: no data-binding compiler runs here).
 */
public abstract class ActivityEditContactNamecardBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final TextView tvCountry;
    @NonNull
    public final EditText etContact;
    @NonNull
    public final LinearLayout rowTag;
    /**
     * FlexboxLayout comes from the flexbox library, so that dependency is needed to compile this
     * class.
     */
    @NonNull
    public final FlexboxLayout labelFlexLayout;

    /**
     * Parameters match the field order one to one; the subclass supplies them from bindings slots
     * 1 to 4 in that order.
     */
    protected ActivityEditContactNamecardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView TvCountry
        , EditText EtContact
        , LinearLayout RowTag
        , FlexboxLayout LabelFlexLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCountry = TvCountry;
        this.etContact = EtContact;
        this.rowTag = RowTag;
        this.labelFlexLayout = LabelFlexLayout;
    }
}
