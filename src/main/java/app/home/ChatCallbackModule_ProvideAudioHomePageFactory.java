/*
 * Hands Dagger the audio home page made by ChatCallbackModule.createAudioHomePage. The static
 * method lets generated code get the value without a factory instance.
 */
package app.home;

import com.pelnono.audio.api.IAudioHomePage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Every get() calls the module again, and this class caches nothing.
 */
public final class ChatCallbackModule_ProvideAudioHomePageFactory implements Factory<IAudioHomePage> {
  private final ChatCallbackModule module;

  public ChatCallbackModule_ProvideAudioHomePageFactory(ChatCallbackModule module) {
    this.module = module;
  }

  @Override
  public IAudioHomePage get() {
    return provideAudioHomePage(module);
  }

  public static IAudioHomePage provideAudioHomePage(ChatCallbackModule module) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(module.createAudioHomePage());
  }
}
