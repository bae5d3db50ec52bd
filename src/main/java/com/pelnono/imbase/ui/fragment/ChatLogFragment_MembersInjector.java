/*
 * Fills five fields of a ChatLogFragment, one from each Provider. injectMembers asks every
 * provider for a value on each call and hands it to the matching static setter. A setter can also
 * be called alone to set one field with a value already at hand. The setters write the fields
 * directly, so those fields must stay visible within this package.
 */
package com.pelnono.imbase.ui.fragment;

import app.belong.BelongPicker;
import app.callback.ContextCallback;
import app.callback.TitleCallback;

import com.pelnono.audio.api.IAudioHomePage;
import com.pelnono.imbase.adapter.itemView.MsgLogToolItemView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatLogFragment_MembersInjector implements MembersInjector<ChatLogFragment> {
  /**
   * Each provider is kept for the injector's lifetime; values are fetched from it only when
   * injectMembers runs, not at construction.
   */
  private final Provider<ContextCallback> iOwnerZalraTecProvider;

  private final Provider<BelongPicker> deviceMainHomeProvider;

  private final Provider<IAudioHomePage> audioMainHomeProvider;

  private final Provider<TitleCallback> iWorkOrderCommunityProvider;

  private final Provider<MsgLogToolItemView> mMsgToolItemViewProvider;

  public ChatLogFragment_MembersInjector(Provider<ContextCallback> iOwnerZalraTecProvider,
      Provider<BelongPicker> deviceMainHomeProvider,
      Provider<IAudioHomePage> audioMainHomeProvider,
      Provider<TitleCallback> iWorkOrderCommunityProvider,
      Provider<MsgLogToolItemView> mMsgToolItemViewProvider) {
    this.iOwnerZalraTecProvider = iOwnerZalraTecProvider;
    this.deviceMainHomeProvider = deviceMainHomeProvider;
    this.audioMainHomeProvider = audioMainHomeProvider;
    this.iWorkOrderCommunityProvider = iWorkOrderCommunityProvider;
    this.mMsgToolItemViewProvider = mMsgToolItemViewProvider;
  }

  public static MembersInjector<ChatLogFragment> create(
      Provider<ContextCallback> iOwnerZalraTecProvider,
      Provider<BelongPicker> deviceMainHomeProvider,
      Provider<IAudioHomePage> audioMainHomeProvider,
      Provider<TitleCallback> iWorkOrderCommunityProvider,
      Provider<MsgLogToolItemView> mMsgToolItemViewProvider) {
    return new ChatLogFragment_MembersInjector(iOwnerZalraTecProvider, deviceMainHomeProvider, audioMainHomeProvider, iWorkOrderCommunityProvider, mMsgToolItemViewProvider);
  }

  @Override
  public void injectMembers(ChatLogFragment instance) {
    // Fields are set in the order the providers were passed. If one get() throws, the fields after
    // it keep their old values.
    injectIOwnerZalraTec(instance, iOwnerZalraTecProvider.get());
    injectDeviceMainHome(instance, deviceMainHomeProvider.get());
    injectAudioMainHome(instance, audioMainHomeProvider.get());
    injectIWorkOrderCommunity(instance, iWorkOrderCommunityProvider.get());
    injectMMsgToolItemView(instance, mMsgToolItemViewProvider.get());
  }

  public static void injectIOwnerZalraTec(ChatLogFragment instance,
      ContextCallback iOwnerZalraTec) {
    // Stores the value as given, including null.
    instance.iOwnerZalraTec = iOwnerZalraTec;
  }

  public static void injectDeviceMainHome(ChatLogFragment instance, BelongPicker deviceMainHome) {
    instance.deviceMainHome = deviceMainHome;
  }

  public static void injectAudioMainHome(ChatLogFragment instance, IAudioHomePage audioMainHome) {
    instance.audioMainHome = audioMainHome;
  }

  public static void injectIWorkOrderCommunity(ChatLogFragment instance,
      TitleCallback iWorkOrderCommunity) {
    instance.iWorkOrderCommunity = iWorkOrderCommunity;
  }

  public static void injectMMsgToolItemView(ChatLogFragment instance,
      MsgLogToolItemView mMsgToolItemView) {
    // Last of the five setters; like the others, it overwrites any value set before.
    instance.mMsgToolItemView = mMsgToolItemView;
  }
}
