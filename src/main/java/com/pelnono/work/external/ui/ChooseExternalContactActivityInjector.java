/*
 * Lets a component fill the injected fields of a ChooseExternalContactActivity.
 */
package com.pelnono.work.external.ui;

public interface ChooseExternalContactActivityInjector {
    void injectChooseExternalContactActivity(ChooseExternalContactActivity chooseExternalContactActivity);
}
