package com.cmic.gen.sdk.view;

/** Stand-in for the CMCC quick-login SDK (not served by any registry): back press on its page. */
public interface GenBackPressedListener {
    void onBackPressed();
}
