package com.pelnono.work.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.pelnono.agreement.ui.AgreementActivity;

import tc.c_2;
import tc.e;

/**
 * Base for EnterpriseAgreementActivity. It reads its component through c_2 on this instance
 * instead of holding a manager itself.
 */
public abstract class Hilt_EnterpriseAgreementActivity extends AgreementActivity {

    Hilt_EnterpriseAgreementActivity() {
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
     * Overrides the superclass inject. A non-c_2 object makes the cast throw ClassCastException.
     */
    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((EnterpriseAgreementActivity_GeneratedInjector) ((c_2) e.a(this)).generatedComponent()).injectEnterpriseAgreementActivity((EnterpriseAgreementActivity) e.a(this));
        }
    }

    /**
     * This class's own once-only guard. It is not shared with the superclass.
     */
    private boolean injected = false;
}
