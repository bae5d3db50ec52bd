/*
 * Injects WorkHomeTabActivity's members once, when the activity's context becomes available. The
 * component comes from casting this object to GeneratedComponentManagerHolder, which this class
 * does not declare, so the runtime object must implement that interface.
 */
package com.pelnono.work;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.pelnono.imbase.ui.activity.BaseHomeTabActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WorkHomeTabActivity extends BaseHomeTabActivity {
  private boolean injected = false;

  Hilt_WorkHomeTabActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Registered during construction, so the listener is already in place when the activity's
    // context arrives early in its creation.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag is set before the component call, so repeated callbacks or direct calls inject only
    // once.
    if (!injected) {
      injected = true;
      ((WorkHomeTabActivityComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectWorkHomeTabActivity((WorkHomeTabActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
