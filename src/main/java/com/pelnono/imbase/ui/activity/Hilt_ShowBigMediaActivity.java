/*
 * Overrides ShowBigMediaResourceActivity's inject() so a ShowBigMediaActivity gets its Hilt fields
 * once a context is available. It keeps no component manager of its own and reads the component
 * from this instance as a GeneratedComponentManagerHolder.
 */
package com.pelnono.imbase.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.pelnono.media.ui.ShowBigMediaResourceActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ShowBigMediaActivity extends ShowBigMediaResourceActivity {
  Hilt_ShowBigMediaActivity() {
    super();
    _initHiltInternal();
  }

  private boolean injected = false;

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * This instance must implement GeneratedComponentManagerHolder through its class chain, and its
   * component must implement ShowBigMediaActivity_GeneratedInjector; the flag limits injection to
   * one call.
   */
  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ShowBigMediaActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this)).generatedComponent()).injectShowBigMediaActivity(UnsafeCasts.<ShowBigMediaActivity>unsafeCast(this));
    }
  }
}
