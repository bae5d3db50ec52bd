/*
 * Injects PropertyAddOrSetMemberAuthActivity once, from a listener the constructor registers for
 * the moment the activity's context becomes available.
 */
package com.pelnono.work.auth.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.pelnono.work.auth.activity.base.BasePermissionCellActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_PropertyAddOrSetMemberAuthActivity extends BasePermissionCellActivity {
  /**
   * Set before the component call, so inject does its work only on the first call.
   */
  private boolean injected2 = false;

  Hilt_PropertyAddOrSetMemberAuthActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Registered during construction, before any lifecycle callback, so the listener is in place
    // when the context arrives.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * This class keeps no component manager of its own. It casts the result of dagger.hilt.internal.UnsafeCasts.unsafeCast(this) to GeneratedComponentManagerHolder
   * and reads the component from that.
   */
  @Override
  protected void inject() {
    if (!injected2) {
      injected2 = true;
      ((PropertyAddOrSetMemberAuthActivityComponent) ((GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).injectPropertyAddOrSetMemberAuthActivity((PropertyAddOrSetMemberAuthActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
