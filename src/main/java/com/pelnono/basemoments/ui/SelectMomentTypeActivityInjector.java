package com.pelnono.basemoments.ui;

/**
 * SelectMomentTypeActivity
 */
public interface SelectMomentTypeActivityInjector {

    /**
     * inject
     */
    void injectSelectMomentTypeActivity(SelectMomentTypeActivity activity);
}
