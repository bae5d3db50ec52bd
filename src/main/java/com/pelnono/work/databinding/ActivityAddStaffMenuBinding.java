/*
 * Holds typed references to the five LinearLayout entries of the add-staff menu layout, each in a
 * final, non-null field. The protected constructor gets the views already found by a subclass. It
 * gives the binding component, root and observable-field count to ViewDataBinding and then stores
 * each layout in the field with the matching name. The parameters follow the subclass's slot
 * order, so reordering them would put the layouts in the wrong fields.
 */
package com.pelnono.work.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for activity_add_staff_menu.xml: one field for each view with an id.
 */
public abstract class ActivityAddStaffMenuBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout externalAddByhugouLlyt;
    @NonNull
    public final android.widget.LinearLayout externalAddBynameLlyt;
    @NonNull
    public final android.widget.LinearLayout externalAddByphoneLlyt;
    @NonNull
    public final android.widget.LinearLayout externalAddByscanLlyt;
    @NonNull
    public final android.widget.LinearLayout externalMyQrcodeLlyt;

    protected ActivityAddStaffMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout ExternalAddByhugouLlyt
        , android.widget.LinearLayout ExternalAddBynameLlyt
        , android.widget.LinearLayout ExternalAddByphoneLlyt
        , android.widget.LinearLayout ExternalAddByscanLlyt
        , android.widget.LinearLayout ExternalMyQrcodeLlyt
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.externalAddByhugouLlyt = ExternalAddByhugouLlyt;
        this.externalAddBynameLlyt = ExternalAddBynameLlyt;
        this.externalAddByphoneLlyt = ExternalAddByphoneLlyt;
        this.externalAddByscanLlyt = ExternalAddByscanLlyt;
        this.externalMyQrcodeLlyt = ExternalMyQrcodeLlyt;
    }
}
