/*
 * Injects EnterpriseSelectTransferMsgActivity through the component that its superclass
 * BaseSelectFriendActivity holds. The constructor registers a context-available listener that
 * calls inject. inject casts this to GeneratedComponentManagerHolder to reach that component.
 */
package com.pelnono.work.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.pelnono.imbase.ui.activity.base.BaseSelectFriendActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for EnterpriseSelectTransferMsgActivity. Its superclass is already a Hilt activity, so this uses that component and only
 * overrides inject.
 */
public abstract class Hilt_EnterpriseSelectTransferMsgActivity extends BaseSelectFriendActivity {

    /**
     * This flag is separate from any flag in the superclass and limits this override to one
     * injection per instance.
     */
    private boolean injected = false;

    Hilt_EnterpriseSelectTransferMsgActivity() {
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
     * Overrides the superclass inject, so calls to inject made from the superclass also run this
     * version.
     */
    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((EnterpriseSelectTransferMsgActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectEnterpriseSelectTransferMsgActivity((EnterpriseSelectTransferMsgActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
