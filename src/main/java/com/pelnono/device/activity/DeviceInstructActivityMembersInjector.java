/*
 * Supplies a DeviceInstructActivity with its IAudioHomePage dependency. injectMembers reads one
 * value from the provider held since construction and stores it through a static setter, which
 * callers may also use directly.
 */
package com.pelnono.device.activity;

import com.pelnono.audio.api.IAudioHomePage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceInstructActivityMembersInjector implements MembersInjector<DeviceInstructActivity> {
  private final Provider<IAudioHomePage> audioHomePageProvider;

  public DeviceInstructActivityMembersInjector(Provider<IAudioHomePage> audioHomePageProvider) {
    this.audioHomePageProvider = audioHomePageProvider;
  }

  public static MembersInjector<DeviceInstructActivity> create(Provider<IAudioHomePage> audioHomePageProvider) {
    return new DeviceInstructActivityMembersInjector(audioHomePageProvider);
  }

  @Override
  public void injectMembers(DeviceInstructActivity instance) {
    injectAudioHomePage(instance, audioHomePageProvider.get());
  }

  public static void injectAudioHomePage(DeviceInstructActivity instance,
      IAudioHomePage audioHomePage) {
    // The field is typed by the interface, so any IAudioHomePage implementation the provider
    // returns can be stored here.
    instance.audioHomePage = audioHomePage;
  }
}
