package com.pelnono.device.activity;

import com.pelnono.audio.api.IAudioHomePage;

import kc.a_2;

/**
 * Sets the IAudioHomePage dependency directly, so audioHomePage must stay non-private.
 */
public final class DeviceInstructActivityMembersInjector implements a_2<DeviceInstructActivity> {
  public static void injectAudioHomePage(DeviceInstructActivity instance,
      IAudioHomePage audioHomePage) {
    instance.audioHomePage = audioHomePage;
  }
}
