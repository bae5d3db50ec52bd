package com.pelnono.componet_zalratec.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.pelnono.componet_zalratec.activity.base.BaseResidentListActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for PropertyOwnerManagerActivity under the already injected BaseResidentListActivity: it injects PropertyOwnerManagerActivity's own members once, when
 * the activity first gets a context, through the component of the base.
 */
public abstract class Hilt_PropertyOwnerManagerActivity extends BaseResidentListActivity {
  private boolean injected = false;

  Hilt_PropertyOwnerManagerActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((PropertyOwnerManagerActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectPropertyOwnerManagerActivity((PropertyOwnerManagerActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
