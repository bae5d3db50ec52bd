/*
 * Keeps four TextView cells of the settings screen as final fields, set once from the subclass's
 * mapped views in constructor order.
 */
package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base binding for activity_settings.xml: one field for each view with an id.
 */
public abstract class ActivitySettingsBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView cellPrivacy;
    @NonNull
    public final android.widget.TextView cellSecurityPsw;
    @NonNull
    public final android.widget.TextView cellLanguage;
    @NonNull
    public final android.widget.TextView cellAbout;


    /**
     * The four views must be passed in the order the subclass's slot table lists them: privacy,
     * security password, language and about. All share one type, so a swap would still compile yet
     * bind the wrong view to a field.
     */
    protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView CellPrivacy
        , android.widget.TextView CellSecurityPsw
        , android.widget.TextView CellLanguage
        , android.widget.TextView CellAbout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cellPrivacy = CellPrivacy;
        this.cellSecurityPsw = CellSecurityPsw;
        this.cellLanguage = CellLanguage;
        this.cellAbout = CellAbout;
    }
}
