/*
 * Holds the four text views of the video-call settings screen as final fields. The subclass passes
 * them from slots 1 to 4 of its mapBindings array in the same order as these parameters: name,
 * voice, video, refuse.
 */
package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for activity_video_call_set.xml: one field for each view with an id.
 */
public abstract class ActivityVideoCallSetBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvCallName;
    @NonNull
    public final android.widget.TextView tvCallVoice;
    @NonNull
    public final android.widget.TextView tvCallVideo;
    @NonNull
    public final android.widget.TextView tvCallRefuse;

    protected ActivityVideoCallSetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView TvCallName
        , android.widget.TextView TvCallVoice
        , android.widget.TextView TvCallVideo
        , android.widget.TextView TvCallRefuse
    ) {
        // The fields are set after super returns and never change afterwards.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCallName = TvCallName;
        this.tvCallVoice = TvCallVoice;
        this.tvCallVideo = TvCallVideo;
        this.tvCallRefuse = TvCallRefuse;
    }
}
