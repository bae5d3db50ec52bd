/*
 * Holds the message-settings screen's five cell rows and the container layout as final public
 * fields, set once by the subclass constructor from the mapBindings array. The constructor's
 * parameter order must stay in step with the casts in that call: all five rows share one type, so
 * a swap would compile but wire the wrong row.
 */
package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base binding for activity_setting_meassage.xml: one field for each view with an id.
 */
public abstract class ActivitySettingMeassageBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.pelnono.base.widget.CommonCellRowView receiveRow;
    @NonNull
    public final android.widget.LinearLayout llMoreSet;
    @NonNull
    public final com.pelnono.base.widget.CommonCellRowView showRow;
    @NonNull
    public final com.pelnono.base.widget.CommonCellRowView voiceRow;
    @NonNull
    public final com.pelnono.base.widget.CommonCellRowView vibrationRow;
    @NonNull
    public final com.pelnono.base.widget.CommonCellRowView offlinePushRow;

    protected ActivitySettingMeassageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.pelnono.base.widget.CommonCellRowView ReceiveRow
        , android.widget.LinearLayout LlMoreSet
        , com.pelnono.base.widget.CommonCellRowView ShowRow
        , com.pelnono.base.widget.CommonCellRowView VoiceRow
        , com.pelnono.base.widget.CommonCellRowView VibrationRow
        , com.pelnono.base.widget.CommonCellRowView OfflinePushRow
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.receiveRow = ReceiveRow;
        // llMoreSet is the only non-row field; in the subclass it is slot 2, between the receive
        // and show rows.
        this.llMoreSet = LlMoreSet;
        this.showRow = ShowRow;
        this.voiceRow = VoiceRow;
        this.vibrationRow = VibrationRow;
        this.offlinePushRow = OfflinePushRow;
    }
}
