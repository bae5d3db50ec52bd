package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.widget.TextView;

import constant.FooterStyle;

/**
 * Stand-in for SmartRefreshLayout 1.x's classic footer (not served by Maven Central): a text line
 * under the list that keeps the style it was given. v is the name the app's code calls.
 */
public class ClassicsFooter extends TextView {
    private FooterStyle style;

    public ClassicsFooter(Context context) {
        super(context);
    }

    /** Sets the footer's style; returns this footer for chaining. */
    public ClassicsFooter v(FooterStyle style) {
        this.style = style;
        return this;
    }

    public FooterStyle getStyle() {
        return style;
    }
}
