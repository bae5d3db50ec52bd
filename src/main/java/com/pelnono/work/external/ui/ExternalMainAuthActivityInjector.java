/*
 * Lets a component fill the injected fields of an ExternalMainAuthActivity.
 */
package com.pelnono.work.external.ui;

public interface ExternalMainAuthActivityInjector {
    void injectExternalMainAuthActivity(ExternalMainAuthActivity externalMainAuthActivity);
}
