package com.pelnono.work.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.pelnono.agreement.ui.AgreementActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for EnterpriseAgreementActivity. It reads its component through GeneratedComponentManagerHolder on this instance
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
     * Overrides the superclass inject. A non-GeneratedComponentManagerHolder object makes the cast throw ClassCastException.
     */
    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((EnterpriseAgreementActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectEnterpriseAgreementActivity((EnterpriseAgreementActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * This class's own once-only guard. It is not shared with the superclass.
     */
    private boolean injected = false;
}
