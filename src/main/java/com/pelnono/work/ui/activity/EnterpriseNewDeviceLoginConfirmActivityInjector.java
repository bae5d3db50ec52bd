/*
 * Declares one method that takes an EnterpriseNewDeviceLoginConfirmActivity whose members it
 * injects.
 */
package com.pelnono.work.ui.activity;

public interface EnterpriseNewDeviceLoginConfirmActivityInjector {
    void injectEnterpriseNewDeviceLoginConfirmActivity(EnterpriseNewDeviceLoginConfirmActivity enterpriseNewDeviceLoginConfirmActivity);
}
