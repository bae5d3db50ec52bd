package com.pelnono.work.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.pelnono.agreement.ui.AcctCancAgreementActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for EnterpriseAcctCancAgreementActivity. It has no manager of its own; the component is
 * taken from this instance as GeneratedComponentManagerHolder.
 */
public abstract class Hilt_EnterpriseAcctCancAgreementActivity extends AcctCancAgreementActivity {

    Hilt_EnterpriseAcctCancAgreementActivity() {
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
     * Overrides the superclass inject. If the object is not a GeneratedComponentManagerHolder, the cast throws
     * ClassCastException.
     */
    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((EnterpriseAcctCancAgreementActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectEnterpriseAcctCancAgreementActivity((EnterpriseAcctCancAgreementActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * A private flag, separate from any flag in the superclass. It makes this override inject only
     * once.
     */
    private boolean injected = false;
}
