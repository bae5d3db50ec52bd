/*
 * Hooks ChooseFriendsActivity into Hilt without a component manager of its own. It uses the
 * component exposed by an ancestor class and injects the concrete activity on the first
 * context-available callback.
 */
package com.pelnono.imbase.ui.activity.select;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.pelnono.imbase.ui.activity.base.BaseSelectFriendActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * 选择好友
 */
public abstract class Hilt_ChooseFriendsActivity extends BaseSelectFriendActivity {
  private boolean injected = false;

  Hilt_ChooseFriendsActivity() {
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
    // Overrides the base inject(). The checked cast to GeneratedComponentManagerHolder throws
    // ClassCastException if no ancestor implements that interface, and the flag stops a second
    // injection.
    if (!injected) {
      injected = true;
     ((ChooseFriendsActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectChooseFriendsActivity(UnsafeCasts.<ChooseFriendsActivity>unsafeCast(this));
    }
  }
}
