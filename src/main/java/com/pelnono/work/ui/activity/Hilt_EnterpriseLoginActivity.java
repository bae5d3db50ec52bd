package com.pelnono.work.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.pelnono.user.ui.LoginActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for EnterpriseLoginActivity, in the form of Hilt_EnterpriseCheckUserActivity: it injects the
 * enterprise login screen's own members (the shared registration model) through the component.
 */
public abstract class Hilt_EnterpriseLoginActivity extends LoginActivity {

    Hilt_EnterpriseLoginActivity() {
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
            ((EnterpriseLoginActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectEnterpriseLoginActivity((EnterpriseLoginActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    private boolean injected = false;
}
