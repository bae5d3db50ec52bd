/*
 * Hilt_DeviceManageListActivity.inject() casts its generated component to this type to inject
 * DeviceManageListActivity.
 */
package com.pelnono.security;

public interface DeviceManageListInjector {
    void injectDeviceManageListActivity(DeviceManageListActivity activity);
}
