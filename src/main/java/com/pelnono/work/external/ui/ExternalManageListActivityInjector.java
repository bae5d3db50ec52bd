/*
 * Lets a component fill the injected fields of an ExternalManageListActivity.
 */
package com.pelnono.work.external.ui;

public interface ExternalManageListActivityInjector {
    void injectExternalManageListActivity(ExternalManageListActivity externalManageListActivity);
}
