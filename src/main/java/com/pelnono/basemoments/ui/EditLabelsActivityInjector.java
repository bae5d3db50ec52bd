package com.pelnono.basemoments.ui;

/**
 * EditLabelsActivity
 */
public interface EditLabelsActivityInjector {

    /**
     * inject
     */
    void injectEditLabelsActivity(EditLabelsActivity activity);
}
