/*
 * Lets a component fill the injected fields of an ExternalListActivity.
 */
package com.pelnono.work.external.ui;

public interface ExternalListActivityInjector {
    void injectExternalListActivity(ExternalListActivity externalListActivity);
}
