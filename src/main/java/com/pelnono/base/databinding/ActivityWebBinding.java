package com.pelnono.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding for layout/activity_web.xml, in the form the data-binding compiler generates (written by hand:
 * no data-binding compiler runs here).
 */
public abstract class ActivityWebBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.webkit.WebView webView;
    @NonNull
    public final android.widget.ProgressBar webProgress;

    protected ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.webkit.WebView WebViewArg
        , android.widget.ProgressBar WebProgressArg
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = WebViewArg;
        this.webProgress = WebProgressArg;
    }
}
