package com.pelnono.work.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.pelnono.user.ui.CheckUserActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for EnterpriseCheckUserActivity. It uses the component from this instance cast to GeneratedComponentManagerHolder, not
 * a manager of its own.
 */
public abstract class Hilt_EnterpriseCheckUserActivity extends CheckUserActivity {

    Hilt_EnterpriseCheckUserActivity() {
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

    /**
     * Overrides the superclass inject. The cast throws ClassCastException when the instance lacks
     * GeneratedComponentManagerHolder.
     */
    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((EnterpriseCheckUserActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectEnterpriseCheckUserActivity((EnterpriseCheckUserActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * A private once-only flag, independent of any flag the superclass keeps.
     */
    private boolean injected = false;
}
