/*
 * Adds the field injection for a ChooseExternalContactActivity on top of ExternalListActivity.
 * Once the activity has a context, inject() casts this to GeneratedComponentManagerHolder, gets
 * its component and has it fill the activity's fields. The holder must come from the superclass
 * chain, or the cast throws.
 */
package com.pelnono.work.external.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ChooseExternalContactActivity extends ExternalListActivity {

    /**
     * Makes sure the component is called only once, even when more than one context listener calls
     * inject().
     */
    private boolean injected3 = false;

    Hilt_ChooseExternalContactActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_ChooseExternalContactActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        // inject() is a virtual call, so a listener registered by a superclass constructor also
        // lands in this override. Because the flag is set first, the second call does nothing.
        if (!injected3) {
            injected3 = true;
            ((ChooseExternalContactActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectChooseExternalContactActivity((ChooseExternalContactActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
