/*
 * Static setters that each write one provided dependency straight into a field of
 * WorkHomeTabActivity. They do no checking, so a null argument leaves that field null. The caller
 * decides which setters run and in what order. The field names differ from their types, for
 * example deviceMainHome holds a BelongPicker, so match setters by field name and not by type.
 */
package com.pelnono.work;

import app.callback.CommunityOpenCallback;
import app.callback.ContextCallback;

import com.pelnono.audio.api.IAudioHomePage;
import com.pelnono.work.model.entity.RegisterEnterpriseModel;

import app.belong.BelongPicker;


public final class WorkHomeTabActivityMembersInjector {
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
