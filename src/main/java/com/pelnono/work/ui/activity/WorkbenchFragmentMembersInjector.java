/*
 * Fills five fields of a WorkbenchFragment under Dagger's MembersInjector contract: a
 * ContextCallback, a CommunityOpenCallback, a BelongPicker, an IAudioHomePage and an
 * AddEnterpriseEntity. The five providers are captured once by create or the constructor.
 * injectMembers then asks each provider in a fixed order and hands every value to its own static
 * setter. Each setter writes one field and can also be called alone.
 */
package com.pelnono.work.ui.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import app.belong.BelongPicker;
import app.callback.CommunityOpenCallback;
import app.callback.ContextCallback;

import com.pelnono.audio.api.IAudioHomePage;
import com.pelnono.work.model.entity.AddEnterpriseEntity;


public final class WorkbenchFragmentMembersInjector implements MembersInjector<WorkbenchFragment> {
  /**
   * Each provider is named after the field it feeds. For example, iOwnerZalraTecProvider ends up
   * in iOwnerZalraTec, not in a field named after its setter.
   */
  private final Provider<ContextCallback> iOwnerZalraTecProvider;

  private final Provider<CommunityOpenCallback> iPropertyHomeProvider;

  private final Provider<BelongPicker> deviceMainHomeProvider;

  private final Provider<IAudioHomePage> audioMainHomeProvider;

  private final Provider<AddEnterpriseEntity> addEnterpriseEntityProvider;

  /**
   * All five parameters have distinct types, so passing them in the wrong order fails to compile.
   */
  public WorkbenchFragmentMembersInjector(Provider<ContextCallback> iOwnerZalraTecProvider, Provider<CommunityOpenCallback> iPropertyHomeProvider, Provider<BelongPicker> deviceMainHomeProvider, Provider<IAudioHomePage> audioMainHomeProvider, Provider<AddEnterpriseEntity> addEnterpriseEntityProvider) {
    this.iOwnerZalraTecProvider = iOwnerZalraTecProvider;
    this.iPropertyHomeProvider = iPropertyHomeProvider;
    this.deviceMainHomeProvider = deviceMainHomeProvider;
    this.audioMainHomeProvider = audioMainHomeProvider;
    this.addEnterpriseEntityProvider = addEnterpriseEntityProvider;
  }

  public static MembersInjector<WorkbenchFragment> create(Provider<ContextCallback> iOwnerZalraTecProvider, Provider<CommunityOpenCallback> iPropertyHomeProvider, Provider<BelongPicker> deviceMainHomeProvider, Provider<IAudioHomePage> audioMainHomeProvider, Provider<AddEnterpriseEntity> addEnterpriseEntityProvider) {
    return new WorkbenchFragmentMembersInjector(iOwnerZalraTecProvider, iPropertyHomeProvider, deviceMainHomeProvider, audioMainHomeProvider, addEnterpriseEntityProvider);
  }

  @Override
  public void injectMembers(WorkbenchFragment instance) {
    // The fields are written in this order. If any provider throws, the fields before it are
    // already set and those after it keep their old values. For example, a failure in
    // audioMainHomeProvider leaves the first three fields written and addEnterpriseEntity
    // untouched.
    injectWorkbenchRouter(instance, iOwnerZalraTecProvider.get());
    injectWorkbenchNavigator(instance, iPropertyHomeProvider.get());
    injectWorkbenchHelper(instance, deviceMainHomeProvider.get());
    injectAudioHomePage(instance, audioMainHomeProvider.get());
    injectAddEnterpriseEntity(instance, addEnterpriseEntityProvider.get());
  }

    /**
     * Method names do not match the fields: this writes iOwnerZalraTec, the next writes
     * iPropertyHome, and injectWorkbenchHelper writes deviceMainHome.
     */
    public static void injectWorkbenchRouter(WorkbenchFragment instance, ContextCallback iOwnerZalraTec) {
        instance.iOwnerZalraTec = iOwnerZalraTec;
    }

    public static void injectWorkbenchNavigator(WorkbenchFragment instance, CommunityOpenCallback iPropertyHome) {
        instance.iPropertyHome = iPropertyHome;
    }

    public static void injectWorkbenchHelper(WorkbenchFragment instance, BelongPicker deviceMainHome) {
        instance.deviceMainHome = deviceMainHome;
    }

    /**
     * The field audioMainHome is filled from audioMainHomeProvider. Its setter is named after the
     * IAudioHomePage type.
     */
    public static void injectAudioHomePage(WorkbenchFragment instance, IAudioHomePage audioMainHome) {
        instance.audioMainHome = audioMainHome;
    }

    /**
     * Plain assignment with no null check, so the field must stay reachable from this package.
     */
    public static void injectAddEnterpriseEntity(WorkbenchFragment instance, AddEnterpriseEntity addEnterpriseEntity) {
        instance.addEnterpriseEntity = addEnterpriseEntity;
    }
}
