/*
 * Lets a component fill the injected fields of a ChooseExternalGroupActivity.
 */
package com.pelnono.work.external.ui;

public interface ChooseExternalGroupActivityInjector {
    void injectChooseExternalGroupActivity(ChooseExternalGroupActivity chooseExternalGroupActivity);
}
