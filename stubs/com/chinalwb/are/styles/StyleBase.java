package com.chinalwb.are.styles;

import android.content.Context;
import android.text.Editable;
import android.widget.ImageView;

/**
 * Stand-in for AndroidRichEditor's base style (com.chinalwb.are, not served by Maven Central): a
 * toolbar style of the rich-text editor, told when it is switched on or off and when the text
 * changes, with the toolbar button it belongs to.
 */
public abstract class StyleBase {
    protected Context mContext;

    public StyleBase() {
    }

    public StyleBase(Context context) {
        mContext = context;
    }

    public abstract void setChecked(boolean isChecked);

    public abstract void onTextChanged(Editable editable, int start, int end);

    public abstract ImageView getImageView();
}
