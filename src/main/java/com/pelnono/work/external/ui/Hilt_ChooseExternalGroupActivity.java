package com.pelnono.work.external.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import tc.c_2;
import tc.e;

public abstract class Hilt_ChooseExternalGroupActivity extends ExternalListActivity {

    private boolean injected4 = false;

    /**
     * The listener defers injection until the context is available rather than doing it at
     * construction.
     */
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
        // This flag is separate from any parent's, so this injection happens once even if inject
        // is called repeatedly.
        if (!injected4) {
            injected4 = true;
            ((ChooseExternalGroupActivityInjector) ((c_2) e.a(this)).generatedComponent()).injectChooseExternalGroupActivity((ChooseExternalGroupActivity) e.a(this));
        }
    }
}
