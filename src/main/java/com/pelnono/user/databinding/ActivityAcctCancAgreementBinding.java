/*
 * Exposes the WebView and the btnSureCancellation button of the activity_acct_canc_agreement
 * layout as final fields. A subclass resolves both views and passes them positionally: the WebView
 * first, then the Button.
 */
package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base binding for activity_acct_canc_agreement.xml: one field for each view with an id.
 */
public abstract class ActivityAcctCancAgreementBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.webkit.WebView webView;
    @NonNull
    public final android.widget.Button btnSureCancellation;


    protected ActivityAcctCancAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.webkit.WebView WebView
        , android.widget.Button BtnSureCancellation
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = WebView;
        this.btnSureCancellation = BtnSureCancellation;
    }
}
