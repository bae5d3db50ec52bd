/*
 * Declares the view fields of the edit-address layout, so callers reach each view that has an id
 * without searching the tree. ActivityEditAddressBindingImpl finds the views and passes them in
 * through the protected constructor, in the order the fields are listed. Each field is assigned
 * once there and is final afterwards.
 */
package com.pelnono.location.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base binding for activity_edit_address.xml: one field for each view with an id.
 */
public abstract class ActivityEditAddressBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout map;

    @NonNull
    public final android.widget.LinearLayout llCurAddressContainer;

    @NonNull
    public final android.widget.TextView tvEditCurAddressError;

    @NonNull
    public final android.widget.LinearLayout llAddressContainer;

    @NonNull
    public final android.widget.TextView tvEditAddressLocation;

    @NonNull
    public final android.widget.TextView tvEditAddressArea;

    @NonNull
    public final android.widget.TextView tvEditAddressPoint;

    /**
     * The contact data has two pairs of editors, etEditContactName/etEditContactPhone and
     * etEditAddressName/etEditAddressMobile; these fields alone do not show which pair a screen
     * reads.
     */
    @NonNull
    public final android.widget.EditText etEditAddressDetail;

    @NonNull
    public final android.widget.EditText etEditContactName;

    @NonNull
    public final android.widget.EditText etEditContactPhone;

    @NonNull
    public final android.widget.EditText etEditAddressName;

    @NonNull
    public final android.widget.EditText etEditAddressMobile;

    @NonNull
    public final android.widget.TextView tvEditAddressSave;

    /**
     * _localFieldCount is the number of observable fields the binding watches; the Impl passes 0.
     */
    protected ActivityEditAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.FrameLayout map,
        android.widget.LinearLayout llCurAddressContainer,
        android.widget.TextView tvEditCurAddressError,
        android.widget.LinearLayout llAddressContainer,
        android.widget.TextView tvEditAddressLocation,
        android.widget.TextView tvEditAddressArea,
        android.widget.TextView tvEditAddressPoint,
        android.widget.EditText etEditAddressDetail,
        android.widget.EditText etEditContactName,
        android.widget.EditText etEditContactPhone,
        android.widget.EditText etEditAddressName,
        android.widget.EditText etEditAddressMobile,
        android.widget.TextView tvEditAddressSave
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.map = map;
        this.llCurAddressContainer = llCurAddressContainer;
        this.tvEditCurAddressError = tvEditCurAddressError;
        this.llAddressContainer = llAddressContainer;
        this.tvEditAddressLocation = tvEditAddressLocation;
        this.tvEditAddressArea = tvEditAddressArea;
        this.tvEditAddressPoint = tvEditAddressPoint;
        this.etEditAddressDetail = etEditAddressDetail;
        this.etEditContactName = etEditContactName;
        this.etEditContactPhone = etEditContactPhone;
        this.etEditAddressName = etEditAddressName;
        this.etEditAddressMobile = etEditAddressMobile;
        this.tvEditAddressSave = tvEditAddressSave;
    }
}
