package com.pelnono.idkey.activity;

import com.pelnono.idkey.adapter.IdKeyUserFaceAdapter;

import kc.a_2;

public final class RegisterForOtherActivityMembersInjector implements a_2<RegisterForOtherActivity> {
  /**
   * Writes the field directly, so mIdKeyUserFaceAdapter must stay visible to this package.
   */
  public static void injectMIdKeyUserFaceAdapter(RegisterForOtherActivity instance,
      IdKeyUserFaceAdapter mIdKeyUserFaceAdapter) {
    instance.mIdKeyUserFaceAdapter = mIdKeyUserFaceAdapter;
  }
}
