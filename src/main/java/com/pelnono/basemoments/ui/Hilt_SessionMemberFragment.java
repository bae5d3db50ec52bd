/*
 * Base for SessionMemberFragment that ties it to Hilt's fragment component. On attach it builds
 * one wrapper around the host context and injects the fragment through the
 * SessionMemberFragmentInjector interface. getContext returns that wrapper, the inflater is
 * rewrapped so inflated views reach the component, and view models come from Hilt's fragment
 * factory. The component manager is created lazily and shared by generatedComponent and inject,
 * and injection runs at most once.
 */
package com.pelnono.basemoments.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SessionMemberFragment extends BaseDialogFragment implements
        GeneratedComponentManagerHolder {

    /**
     * Built from the first non-null base context and kept afterwards; nothing here clears it on
     * detach.
     */
    private ContextWrapper baseContextWrapper;
    /**
     * Holds the result of the FragmentGetContextFix check taken when the wrapper was built; it
     * decides whether getContext may return the wrapper after the base context is gone.
     */
    private boolean baseContextReady;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    private void initializeComponentContext() {
        if (baseContextWrapper == null) {
            baseContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            baseContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Null before attach, since the flag is still false; with the flag true the cached wrapper
        // is returned even once the base context is null.
        if (super.getContext() == null && !baseContextReady) {
            return null;
        }
        initializeComponentContext();
        return baseContextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Rewraps the inflater's context so views inflated for this fragment can reach its
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager componentManager() {
        // The volatile read lets later calls skip the lock; the recheck under componentLock stops
        // two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @MainThread
    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Rejects attaching to a different activity once a wrapper exists; a repeat attach to the
        // same activity passes.
        Preconditions.checkState(
                baseContextWrapper == null
                        || FragmentComponentManager.findActivity(baseContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be "
                        + "retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    protected void inject() {
        // The flag flips before injecting, so calls from both onAttach overloads inject once; the
        // cast only holds when this object is a SessionMemberFragment.
        if (!injected) {
            injected = true;
            ((SessionMemberFragmentInjector) generatedComponent()).injectSessionMemberFragment(
                (SessionMemberFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
