package com.chinalwb.are.android.inner;

import android.content.Context;
import android.text.Spanned;

/**
 * Stand-in for AndroidRichEditor's HTML converter (com.chinalwb.are, not served by Maven Central):
 * the context its image and span handling reads, and fromHtml, which here is the platform's HTML
 * parser with the same flags.
 */
public class Html {
    public static Context b;

    public static Spanned fromHtml(String source, int flags) {
        return android.text.Html.fromHtml(source == null ? "" : source, flags);
    }
}
