package com.pelnono.thirdlib.autolinklibrary;

/**
 * What a linked span in an auto-link text view matched: a web address, or the view's own pattern.
 */
public enum AutoLinkMode {
    MODE_URL,
    MODE_CUSTOM
}
