/*
 * Hilt base for VisitorMemberListActivity on top of BaseResidentListActivity. The constructor
 * registers a listener that calls inject once the context is available. inject then passes the
 * activity to the component's injectVisitorMemberListActivity, at most once per instance.
 */
package com.pelnono.componet_zalratec.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.pelnono.componet_zalratec.activity.base.BaseResidentListActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_VisitorMemberListActivity extends BaseResidentListActivity {
    private boolean injected = false;

    Hilt_VisitorMemberListActivity() {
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
        // This class does not implement GeneratedComponentManagerHolder itself, so the runtime
        // object must do so through a superclass, or the cast throws ClassCastException.
        if (!injected) {
            injected = true;
            ((VisitorMemberListActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectVisitorMemberListActivity((VisitorMemberListActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
