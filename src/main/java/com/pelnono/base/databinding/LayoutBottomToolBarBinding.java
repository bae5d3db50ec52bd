/*
 * Gives typed access to the six views of the bottom tool bar layout: the root layout, the top and
 * bottom line views, the list, the icon and the button. The constructor copies each argument into
 * its final field. A subclass must therefore pass the views in the declared order.
 */
package com.pelnono.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding for layout/layout_bottom_tool_bar.xml, in the form the data-binding compiler generates (written by hand:
 * no data-binding compiler runs here).
 */
public abstract class LayoutBottomToolBarBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.view.View vBottomMenuTopLine;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rlvBottomToolBar;
    @NonNull
    public final com.pelnono.base.view.IconFontTextView iconBottomMenu;
    @NonNull
    public final android.widget.Button btnBottomToolBar;
    @NonNull
    public final android.view.View vBottomMenuBottomLine;

    /**
     * Views passed out of order still compile wherever the types match, as with the two plain View
     * arguments, so the order is the only guard.
     */
    protected LayoutBottomToolBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout RootLayoutArg
        , android.view.View VBottomMenuTopLineArg
        , androidx.recyclerview.widget.RecyclerView RlvBottomToolBarArg
        , com.pelnono.base.view.IconFontTextView IconBottomMenuArg
        , android.widget.Button BtnBottomToolBarArg
        , android.view.View VBottomMenuBottomLineArg
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = RootLayoutArg;
        this.vBottomMenuTopLine = VBottomMenuTopLineArg;
        this.rlvBottomToolBar = RlvBottomToolBarArg;
        this.iconBottomMenu = IconBottomMenuArg;
        this.btnBottomToolBar = BtnBottomToolBarArg;
        this.vBottomMenuBottomLine = VBottomMenuBottomLineArg;
    }
}
