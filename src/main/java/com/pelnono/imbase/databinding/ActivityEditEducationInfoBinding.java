/*
 * Holds the school, college and major inputs, the education type label and the save button as
 * typed fields for screen code.
 */
package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for activity_edit_education_info.xml: one field for each view with an id.
 */
public abstract class ActivityEditEducationInfoBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.EditText etSchoolName;
    @NonNull
    public final android.widget.TextView tvEducationType;
    @NonNull
    public final android.widget.EditText etCollegeName;
    @NonNull
    public final android.widget.EditText etMajorName;
    @NonNull
    public final android.widget.Button btnSave;

    /**
     * Views arrive in field order (school input, type label, college input, major input, save
     * button) and are only stored; nothing is bound to them here.
     */
    protected ActivityEditEducationInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText EtSchoolName
        , android.widget.TextView TvEducationType
        , android.widget.EditText EtCollegeName
        , android.widget.EditText EtMajorName
        , android.widget.Button BtnSave
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSchoolName = EtSchoolName;
        this.tvEducationType = TvEducationType;
        this.etCollegeName = EtCollegeName;
        this.etMajorName = EtMajorName;
        this.btnSave = BtnSave;
    }
}
