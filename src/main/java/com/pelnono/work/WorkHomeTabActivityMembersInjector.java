package com.pelnono.work;

import dagger.MembersInjector;
import javax.inject.Provider;

import app.callback.CommunityOpenCallback;
import app.callback.ContextCallback;

import com.pelnono.audio.api.IAudioHomePage;
import com.pelnono.work.model.entity.RegisterEnterpriseModel;

import app.belong.BelongPicker;

import dagger.MembersInjector;

/**
 * Each setter writes one field of WorkHomeTabActivity directly, so none of those fields may be
 * private. Nothing here checks for null or guards against repeated calls, and a later call
 * overwrites the earlier value.
 */
public final class WorkHomeTabActivityMembersInjector implements MembersInjector<WorkHomeTabActivity> {
  private final Provider<IAudioHomePage> audioMainHomeProvider;

  private final Provider<BelongPicker> deviceMainHomeProvider;

  private final Provider<ContextCallback> iOwnerZalraTecProvider;

  private final Provider<CommunityOpenCallback> iPropertyHomeProvider;

  private final Provider<RegisterEnterpriseModel> registerEnterpriseModelProvider;

  public WorkHomeTabActivityMembersInjector(Provider<IAudioHomePage> audioMainHomeProvider, Provider<BelongPicker> deviceMainHomeProvider, Provider<ContextCallback> iOwnerZalraTecProvider, Provider<CommunityOpenCallback> iPropertyHomeProvider, Provider<RegisterEnterpriseModel> registerEnterpriseModelProvider) {
    this.audioMainHomeProvider = audioMainHomeProvider;
    this.deviceMainHomeProvider = deviceMainHomeProvider;
    this.iOwnerZalraTecProvider = iOwnerZalraTecProvider;
    this.iPropertyHomeProvider = iPropertyHomeProvider;
    this.registerEnterpriseModelProvider = registerEnterpriseModelProvider;
  }

  public static MembersInjector<WorkHomeTabActivity> create(Provider<IAudioHomePage> audioMainHomeProvider, Provider<BelongPicker> deviceMainHomeProvider, Provider<ContextCallback> iOwnerZalraTecProvider, Provider<CommunityOpenCallback> iPropertyHomeProvider, Provider<RegisterEnterpriseModel> registerEnterpriseModelProvider) {
    return new WorkHomeTabActivityMembersInjector(audioMainHomeProvider, deviceMainHomeProvider, iOwnerZalraTecProvider, iPropertyHomeProvider, registerEnterpriseModelProvider);
  }

  @Override
  public void injectMembers(WorkHomeTabActivity instance) {
    injectAudioMainHome(instance, audioMainHomeProvider.get());
    injectDeviceMainHome(instance, deviceMainHomeProvider.get());
    injectIOwnerZalraTec(instance, iOwnerZalraTecProvider.get());
    injectIPropertyHome(instance, iPropertyHomeProvider.get());
    injectRegisterEnterpriseModel(instance, registerEnterpriseModelProvider.get());
  }
  public static void injectAudioMainHome(WorkHomeTabActivity instance, IAudioHomePage audioMainHome) {
    instance.audioMainHome = audioMainHome;
  }

  public static void injectDeviceMainHome(WorkHomeTabActivity instance, BelongPicker deviceMainHome) {
    instance.deviceMainHome = deviceMainHome;
  }

  public static void injectIOwnerZalraTec(WorkHomeTabActivity instance, ContextCallback iOwnerZalraTec) {
    instance.iOwnerZalraTec = iOwnerZalraTec;
  }

  public static void injectIPropertyHome(WorkHomeTabActivity instance,
      CommunityOpenCallback iPropertyHome) {
    instance.iPropertyHome = iPropertyHome;
  }

  public static void injectRegisterEnterpriseModel(WorkHomeTabActivity instance,
      RegisterEnterpriseModel registerEnterpriseModel) {
    instance.registerEnterpriseModel = registerEnterpriseModel;
  }
}
