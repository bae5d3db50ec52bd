package com.pelnono.thirdlib.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Hears the time picked in a TimePickerView when its confirm button is pressed. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
