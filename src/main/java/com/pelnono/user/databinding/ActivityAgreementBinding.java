/*
 * Holds the webView and btnAgree references of the agreement layout. The subclass looks both views
 * up and passes them to the constructor in that order, after the ViewDataBinding base stores the
 * root.
 */
package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base binding for activity_agreement.xml: one field for each view with an id.
 */
public abstract class ActivityAgreementBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.webkit.WebView webView;
    @NonNull
    public final android.widget.Button btnAgree;


    protected ActivityAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.webkit.WebView WebView
        , android.widget.Button BtnAgree
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = WebView;
        this.btnAgree = BtnAgree;
    }
}
