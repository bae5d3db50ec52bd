package com.pelnono.idkey.activity;

import com.pelnono.idkey.adapter.IdKeyUserFaceAdapter;

import kc.a_2;

public final class IdKeyMainActivityMembersInjector implements a_2<IdKeyMainActivity> {
  /**
   * Writes the field directly, so mFaceAdapter must stay visible to this package.
   */
  public static void injectMFaceAdapter(IdKeyMainActivity instance,
      IdKeyUserFaceAdapter mFaceAdapter) {
    instance.mFaceAdapter = mFaceAdapter;
  }
}
