package com.chinalwb.are;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Stand-in for AndroidRichEditor's AREditText (com.chinalwb.are, not served by Maven Central): the
 * rich-text field. The app applies its spans (links, labels) itself through the editable text,
 * so a plain multi-line EditText does the work here.
 */
public class AREditText extends AppCompatEditText {
    public AREditText(Context context) {
        super(context);
    }

    public AREditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AREditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
