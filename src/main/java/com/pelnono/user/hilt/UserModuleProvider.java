package com.pelnono.user.hilt;

import com.pelnono.user.helper.QuickLoginHelper;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

/**
 * Entry points of the user module.
 */
public final class UserModuleProvider {
  private UserModuleProvider() {
  }

  /**
   * The activity's login helper, for code that receives no injection.
   */
  @EntryPoint
  @InstallIn(ActivityComponent.class)
  public interface QuickLoginContextProviderEntryPoint {
    QuickLoginHelper getInstance();
  }
}
