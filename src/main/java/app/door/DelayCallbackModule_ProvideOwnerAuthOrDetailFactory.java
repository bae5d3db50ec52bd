/*
 * Supplies MessageSendCallback from DelayCallbackModule.createOwnerAuthOrDetail, which returns a
 * new CommunityOwnerAuthRouter. get() goes through the static provideOwnerAuthOrDetail, and
 * checkNotNullFromProvides throws a NullPointerException if the module returns null.
 */
package app.door;

import app.callback.MessageSendCallback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Every get() calls the module again, and this class caches nothing.
 */
public final class DelayCallbackModule_ProvideOwnerAuthOrDetailFactory implements Factory<MessageSendCallback> {
  private final DelayCallbackModule module;

  public DelayCallbackModule_ProvideOwnerAuthOrDetailFactory(DelayCallbackModule module) {
    this.module = module;
  }

  @Override
  public MessageSendCallback get() {
    return provideOwnerAuthOrDetail(module);
  }

  /**
   * Because it is static, this can be called with just a module and no factory instance.
   */
  public static MessageSendCallback provideOwnerAuthOrDetail(DelayCallbackModule module) {
    return Preconditions.checkNotNullFromProvides(module.createOwnerAuthOrDetail());
  }
}
