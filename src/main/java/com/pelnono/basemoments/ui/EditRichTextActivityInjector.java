package com.pelnono.basemoments.ui;

/**
 * EditRichTextActivity
 */
public interface EditRichTextActivityInjector {

    /**
     * inject
     */
    void injectEditRichTextActivity(EditRichTextActivity activity);
}
