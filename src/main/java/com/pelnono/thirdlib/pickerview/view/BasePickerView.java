package com.pelnono.thirdlib.pickerview.view;

import android.app.Dialog;
import android.content.Context;

/**
 * A picker shown in a dialog.
 */
public abstract class BasePickerView {
    protected final Context context;
    protected Dialog dialog;

    protected BasePickerView(Context context) {
        this.context = context;
    }

    protected abstract Dialog createDialog();

    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
