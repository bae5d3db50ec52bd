package com.pelnono.media.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding for layout/activity_preview.xml, in the form the data-binding compiler generates (written by hand:
 * no data-binding compiler runs here).
 */
public abstract class ActivityPreviewBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.pelnono.media.widget.EasyViewPager viewPager;
    @NonNull
    public final com.pelnono.media.databinding.IncludeImgPickerBottomBinding rlImgPreviewBottom;

    protected ActivityPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.pelnono.media.widget.EasyViewPager ViewPagerArg
        , com.pelnono.media.databinding.IncludeImgPickerBottomBinding RlImgPreviewBottomArg
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = ViewPagerArg;
        this.rlImgPreviewBottom = RlImgPreviewBottomArg;
    }
}
