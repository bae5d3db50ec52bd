/*
 * Holds seven LinearLayout rows of the external router screen, one field each, set once in the
 * constructor and never changed after. The subclass passes them from its bindings array in
 * declared order, slots 1 to 7. Adding or reordering a row means changing this constructor, the
 * field list and that call together.
 */
package com.pelnono.work.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding for layout/activity_external_router.xml, in the form the data-binding compiler generates
 * (written by hand: no data-binding compiler runs here).
 */
public abstract class ActivityExternalRouterBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout externalAddByhandLlyt;

    @NonNull
    public final android.widget.LinearLayout externalAddByhugouLlyt;

    @NonNull
    public final android.widget.LinearLayout externalAddBynameLlyt;

    @NonNull
    public final android.widget.LinearLayout externalAddByphoneLlyt;

    @NonNull
    public final android.widget.LinearLayout externalAddByscanLlyt;

    @NonNull
    public final android.widget.LinearLayout externalAddByuploadLlyt;

    @NonNull
    public final android.widget.LinearLayout externalMyQrcodeLlyt;

    /**
     * All seven parameters share one type, so a swapped argument compiles silently and binds the
     * wrong row; keep the order aligned with the field list.
     */
    protected ActivityExternalRouterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout externalAddByhandLlyt
        , android.widget.LinearLayout externalAddByhugouLlyt
        , android.widget.LinearLayout externalAddBynameLlyt
        , android.widget.LinearLayout externalAddByphoneLlyt
        , android.widget.LinearLayout externalAddByscanLlyt
        , android.widget.LinearLayout externalAddByuploadLlyt
        , android.widget.LinearLayout externalMyQrcodeLlyt
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.externalAddByhandLlyt = externalAddByhandLlyt;
        this.externalAddByhugouLlyt = externalAddByhugouLlyt;
        this.externalAddBynameLlyt = externalAddBynameLlyt;
        this.externalAddByphoneLlyt = externalAddByphoneLlyt;
        this.externalAddByscanLlyt = externalAddByscanLlyt;
        this.externalAddByuploadLlyt = externalAddByuploadLlyt;
        this.externalMyQrcodeLlyt = externalMyQrcodeLlyt;
    }
}
