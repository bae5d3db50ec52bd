/*
 * Holds the birthday screen's three views with ids: the llBirthdayContainer LinearLayout, the
 * tvBirthday TextView and the btnBirthdaySave Button. A subclass resolves them and passes them to
 * the constructor in that order, after the ViewDataBinding base takes the root and local field
 * count.
 */
package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base binding for activity_birth.xml: one field for each view with an id.
 */
public abstract class ActivityBirthBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout llBirthdayContainer;
    @NonNull
    public final android.widget.TextView tvBirthday;
    @NonNull
    public final android.widget.Button btnBirthdaySave;


    protected ActivityBirthBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout LlBirthdayContainer
        , android.widget.TextView TvBirthday
        , android.widget.Button BtnBirthdaySave
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llBirthdayContainer = LlBirthdayContainer;
        this.tvBirthday = TvBirthday;
        this.btnBirthdaySave = BtnBirthdaySave;
    }
}
