/*
 * Adds the field injection for a ChooseExternalGroupActivity on top of ExternalListActivity. A
 * context listener calls inject(), which takes the component from the
 * GeneratedComponentManagerHolder that this activity must be through its superclasses, and has
 * that component fill the fields.
 */
package com.pelnono.work.external.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ChooseExternalGroupActivity extends ExternalListActivity {

    /**
     * Keeps the component call to one, however many registered listeners end up calling inject().
     */
    private boolean injected4 = false;

    Hilt_ChooseExternalGroupActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_ChooseExternalGroupActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        // Any listener calling this.inject(), including one registered by a superclass, reaches
        // this override; the flag turns every call after the first into a no-op.
        if (!injected4) {
            injected4 = true;
            ((ChooseExternalGroupActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectChooseExternalGroupActivity((ChooseExternalGroupActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
