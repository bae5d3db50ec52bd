/*
 * Holds the call record screen's two text views, the record content and the call-back text, as
 * final fields that the subclass fills from slots 1 and 2 of its mapBindings array.
 */
package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for activity_video_call_record.xml: one field for each view with an id.
 */
public abstract class ActivityVideoCallRecordBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvRecordContent;
    @NonNull
    public final android.widget.TextView tvCallBack;

    protected ActivityVideoCallRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView TvRecordContent
        , android.widget.TextView TvCallBack
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvRecordContent = TvRecordContent;
        this.tvCallBack = TvCallBack;
    }
}
