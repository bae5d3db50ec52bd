package com.pelnono.work.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.pelnono.agreement.ui.AcctCancAgreementActivity;

import tc.c_2;
import tc.e;

/**
 * Base for EnterpriseAcctCancAgreementActivity. It has no manager of its own; the component is
 * taken from this instance as c_2.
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
     * Overrides the superclass inject. If the object is not a c_2, the cast throws
     * ClassCastException.
     */
    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((EnterpriseAcctCancAgreementActivity_GeneratedInjector) ((c_2) e.a(this)).generatedComponent()).injectEnterpriseAcctCancAgreementActivity((EnterpriseAcctCancAgreementActivity) e.a(this));
        }
    }

    /**
     * A private flag, separate from any flag in the superclass. It makes this override inject only
     * once.
     */
    private boolean injected = false;
}
