package app.home;

import app.belong.BelongPicker;
import app.device.DeviceActivityLauncher;
import audio.home.AudioHomeNavigator;
import com.pelnono.audio.api.IAudioHomePage;

/**
 * Activity-scoped module: the device home and audio home navigators of the chat and work tabs.
 */
public final class ChatCallbackModule {
  public BelongPicker createDeviceMainHome() {
    return new DeviceActivityLauncher();
  }

  public IAudioHomePage createAudioHomePage() {
    return new AudioHomeNavigator();
  }
}
