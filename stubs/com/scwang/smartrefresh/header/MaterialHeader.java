package com.scwang.smartrefresh.header;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * Stand-in for SmartRefreshLayout 1.x's material header (not served by Maven Central): a plain
 * progress circle shown as the refresh header.
 */
public class MaterialHeader extends ProgressBar {
    public MaterialHeader(Context context) {
        super(context);
    }
}
