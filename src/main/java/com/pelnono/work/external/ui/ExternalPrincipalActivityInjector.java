/*
 * Lets a component fill the injected fields of an ExternalPrincipalActivity.
 */
package com.pelnono.work.external.ui;

public interface ExternalPrincipalActivityInjector {
    void injectExternalPrincipalActivity(ExternalPrincipalActivity externalPrincipalActivity);
}
