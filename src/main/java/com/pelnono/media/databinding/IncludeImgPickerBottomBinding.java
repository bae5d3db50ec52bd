/*
 * Typed, final access to the four views of the picker's bottom bar: a preview check box and its
 * container, a source label and a done button. The preview screen's binding holds one of these for
 * its included bar, and the subclass fills the fields from the inflated tree through the protected
 * constructor.
 */
package com.pelnono.media.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding for layout/include_img_picker_bottom.xml, in the form the data-binding compiler generates (written by hand:
 * no data-binding compiler runs here).
 */
public abstract class IncludeImgPickerBottomBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.CheckBox cbPreviewCheck;
    @NonNull
    public final android.widget.LinearLayout llPreviewContainerCheck;
    @NonNull
    public final android.widget.TextView tvImgPickerSource;
    @NonNull
    public final android.widget.Button btnImgPickDone;

    protected IncludeImgPickerBottomBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox CbPreviewCheckArg
        , android.widget.LinearLayout LlPreviewContainerCheckArg
        , android.widget.TextView TvImgPickerSourceArg
        , android.widget.Button BtnImgPickDoneArg
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbPreviewCheck = CbPreviewCheckArg;
        this.llPreviewContainerCheck = LlPreviewContainerCheckArg;
        this.tvImgPickerSource = TvImgPickerSourceArg;
        this.btnImgPickDone = BtnImgPickDoneArg;
    }
}
