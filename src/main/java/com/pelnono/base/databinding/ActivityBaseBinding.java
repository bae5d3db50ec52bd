/*
 * Exposes the toolbar, the content container and the content layout of the base screen as final
 * fields. The protected constructor fills them once from the views its subclass maps, after
 * passing the binding component, root and observed-field count to ViewDataBinding.
 */
package com.pelnono.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding for layout/activity_base.xml, in the form the data-binding compiler generates (written by hand:
 * no data-binding compiler runs here).
 */
public abstract class ActivityBaseBinding extends androidx.databinding.ViewDataBinding {
    /**
     * The toolbar uses the project's ToolbarLayout class, so the view at this id in the layout
     * must be that class for the subclass cast to succeed.
     */
    @NonNull
    public final com.pelnono.base.view.ToolbarLayout baseToolbar;
    @NonNull
    public final android.widget.LinearLayout contentContainer;
    @NonNull
    public final android.widget.RelativeLayout contentLayout;

    protected ActivityBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.pelnono.base.view.ToolbarLayout BaseToolbarArg
        , android.widget.LinearLayout ContentContainerArg
        , android.widget.RelativeLayout ContentLayoutArg
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseToolbar = BaseToolbarArg;
        this.contentContainer = ContentContainerArg;
        this.contentLayout = ContentLayoutArg;
    }
}
