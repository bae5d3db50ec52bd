/*
 * Each create method builds a new navigator on every call: AgreementLauncher, SecurityNavigator or
 * SettingsNavigatorImpl. No instance is shared between screens, and the CallbackModule factories
 * call these methods.
 */
package app.api;

import app.agreement.AgreementApiImpl;
import app.agreement.AgreementLauncher;
import app.device.callback.DeviceCallback;
import app.setting.SettingApiImpl;
import security.nav.SecurityNavigator;
import settings.navigation.SettingsNavigatorImpl;

/**
 * Activity-scoped module: the agreement, security-device and settings navigators handed to screens.
 */
public final class CallbackModule {
  public AgreementApiImpl createAgreementApi() {
    return new AgreementLauncher();
  }

  public DeviceCallback createSecurity() {
    return new SecurityNavigator();
  }

  public SettingApiImpl createSettingApi() {
    return new SettingsNavigatorImpl();
  }
}
