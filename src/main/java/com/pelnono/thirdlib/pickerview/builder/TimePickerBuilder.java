package com.pelnono.thirdlib.pickerview.builder;

import android.content.Context;
import android.view.View;

import com.pelnono.thirdlib.pickerview.listener.OnTimeSelectListener;
import com.pelnono.thirdlib.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * Builds a TimePickerView.
 */
public class TimePickerBuilder {
    public final Context context;
    public final OnTimeSelectListener listener;
    public String titleText;
    public int titleSize;
    public Calendar date;
    public Calendar startDate;
    /** Which of year, month, day, hour, minute, second show; all when not set. */
    public boolean[] type;
    public View.OnClickListener cancelListener;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public TimePickerBuilder setTitleSize(int titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerBuilder setStartDate(Calendar startDate) {
        this.startDate = startDate;
        return this;
    }

    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder addOnCancelClickListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(this);
    }
}
